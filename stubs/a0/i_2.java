// Compile-only stand-in for a type that the unused files under src/main/java/app, d0 and net name; nothing runs it.
package a0;

public final class i_2 {
    public static final class a_2 {
    }
}
