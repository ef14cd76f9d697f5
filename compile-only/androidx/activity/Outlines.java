package androidx.activity;

public final class Outlines {
    public static void register(Object value) { }
    public static String concat(String a, String b) { return a + b; }
}
