package app.model.codec;

import java.util.HashSet;

public final class MapKeySet extends HashSet {
    public MapKeySet(ArrayImmutableMap map, KeysOrValuesList keys) { }
}
