// Compile-only stand-in for a type that the unused files under src/main/java/app, d0 and net name; nothing runs it.
package androidx.appcompat.widget;

public final class TextOutlines {
    public static StringBuilder builder(String a, int b, String c) { return new StringBuilder(a).append(b).append(c); }
}
