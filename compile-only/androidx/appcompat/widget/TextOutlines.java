package androidx.appcompat.widget;

public final class TextOutlines {
    public static StringBuilder builder(String a, int b, String c) { return new StringBuilder(a).append(b).append(c); }
}
