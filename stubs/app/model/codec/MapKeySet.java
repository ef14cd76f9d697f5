// Compile-only stand-in for a type that the unused files under src/main/java/app, d0 and net name; nothing runs it.
package app.model.codec;

import java.util.HashSet;

public final class MapKeySet extends HashSet {
    public MapKeySet(ArrayImmutableMap map, KeysOrValuesList keys) { }
}
