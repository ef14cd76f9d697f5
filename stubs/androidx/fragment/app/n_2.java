// Compile-only stand-in for a type that the unused files under src/main/java/app, d0 and net name; nothing runs it.
package androidx.fragment.app;

public final class n_2 {
    public static Object k(Object value, int tag) { return value; }
}
