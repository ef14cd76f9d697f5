// Compile-only stand-in for a type that the unused files under src/main/java/app, d0 and net name; nothing runs it.
package handlers;

public interface Handler {
    void handle(Object input, Object context);
}
