// Compile-only stand-in for a type that the unused files under src/main/java/app, d0 and net name; nothing runs it.
package app.model.codec;

public final class KeysOrValuesList extends CompactList {
    public KeysOrValuesList(int offset, int step, Object[] array) { }
}
