// Compile-only stand-in for a type that the unused files under src/main/java/app, d0 and net name; nothing runs it.
package androidx.activity;

public final class o_2 {
    public static Object p(Class<?> type, Object value) { return value; }
    public static void r(Object value) { }
}
