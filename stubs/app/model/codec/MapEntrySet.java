// Compile-only stand-in for a type that the unused files under src/main/java/app, d0 and net name; nothing runs it.
package app.model.codec;

import java.util.HashSet;

public final class MapEntrySet extends HashSet {
    public MapEntrySet(ArrayImmutableMap map, Object[] array, int size) { }
}
