// Compile-only stand-in for a type that the unused files under src/main/java/app, d0 and net name; nothing runs it.
package androidx.fragment.app;

public final class TagOutlines {
    public static Object withTag(Object value, int tag) { return value; }
}
