// Compile-only stand-in for a type that the unused files under src/main/java/app, d0 and net name; nothing runs it.
package androidx.activity;

public final class Outlines {
    public static void register(Object value) { }
    public static String concat(String a, String b) { return a + b; }
}
