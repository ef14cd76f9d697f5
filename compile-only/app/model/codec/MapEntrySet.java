package app.model.codec;

import java.util.HashSet;

public final class MapEntrySet extends HashSet {
    public MapEntrySet(ArrayImmutableMap map, Object[] array, int size) { }
}
