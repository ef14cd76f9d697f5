// Compile-only stand-in for a type that the unused files under src/main/java/app, d0 and net name; nothing runs it.
package u1;

public interface a_2 {
    void accept(Object value);
}
