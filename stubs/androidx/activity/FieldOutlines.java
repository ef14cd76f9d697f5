// Compile-only stand-in for a type that the unused files under src/main/java/app, d0 and net name; nothing runs it.
package androidx.activity;

public final class FieldOutlines {
    public static Object describe(Class<?> type, Object value) { return value; }
    public static void register(Object value) { }
}
