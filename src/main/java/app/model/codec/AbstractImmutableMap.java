/*
 * Read-only Map base whose four mutators always throw UnsupportedOperationException and whose
 * entry, key and value views are built lazily over the keysAndValues array of ArrayImmutableMap.
 * Each view getter casts this to ArrayImmutableMap, so every subclass must be one. A view is
 * created on its first request and cached in a transient field, so after deserialization it is
 * built again. Lookups go through the abstract get, and containsKey and getOrDefault read a null
 * result from it as an absent key.
 */
package app.model.codec;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.annotation.CheckForNull;

public abstract class AbstractImmutableMap implements Map, Serializable {
    @CheckForNull
    public transient MapEntrySet entrySet;
    @CheckForNull
    public transient MapKeySet keySet;
    @CheckForNull
    public transient KeysOrValuesList values;

    @Override
    @Deprecated
    @CheckForNull
    public final Object put(Object key, Object value) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    @CheckForNull
    public final Object remove(@CheckForNull Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final void putAll(Map map) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean containsKey(@CheckForNull Object obj) {
        // Presence is judged from get alone, so a key is reported only when get returns a non-null
        // value for it.
        return get(obj) != null;
    }

    @Override
    public final boolean containsValue(@CheckForNull Object obj) {
        CompactList valuesList = this.values;
        if (valuesList == null) {
            ArrayImmutableMap map = (ArrayImmutableMap) this;
            // Builds the same list that values() creates and caches it in the same field, so
            // whichever of the two runs first, the other reuses the list.
            valuesList = this.values = new KeysOrValuesList(1, 1, map.keysAndValues);
        }
        return valuesList.contains(obj);
    }

    @Override
    public final Set entrySet() {
        MapEntrySet entries = this.entrySet;
        if (entries != null) {
            return entries;
        }
        ArrayImmutableMap map = (ArrayImmutableMap) this;
        // The new set is stored before it is returned, so later calls and hashCode return this
        // same object.
        MapEntrySet created = new MapEntrySet(map, map.keysAndValues, 1);
        this.entrySet = created;
        return created;
    }

    @Override
    public final Set keySet() {
        MapKeySet keys = this.keySet;
        if (keys != null) {
            return keys;
        }
        ArrayImmutableMap map = (ArrayImmutableMap) this;
        // The key list passes 0 as its first argument where the values list passes 1; the set
        // wraps that list together with the map.
        MapKeySet created = new MapKeySet(map, new KeysOrValuesList(0, 1, map.keysAndValues));
        this.keySet = created;
        return created;
    }

    @Override
    public final Collection values() {
        KeysOrValuesList valuesList = this.values;
        if (valuesList != null) {
            return valuesList;
        }
        ArrayImmutableMap map = (ArrayImmutableMap) this;
        KeysOrValuesList created = new KeysOrValuesList(1, 1, map.keysAndValues);
        this.values = created;
        return created;
    }

    @Override
    public final boolean isEmpty() {
        // Returns false for every instance, whatever its entries.
        return false;
    }

    @Override
    public final String toString() {
        Checks.checkNonNegative("size", 1);
        // The starting capacity works out to 8 characters (1 * 8, capped at 1073741824), and the
        // builder grows as entries are appended.
        int capacity = (int) Math.min(1 * 8L, 1073741824L);
        StringBuilder builder = new StringBuilder(capacity);
        boolean first = true;
        builder.append('{');
        Iterator it = entrySet().iterator();
        while (true) {
            // The iterator is cast to CompactListIterator, so entrySet must hand out that type;
            // output looks like {a=1, b=2}, with ", " written only before the second and later
            // entries.
            CompactListIterator entries = (CompactListIterator) it;
            if (entries.hasNext()) {
                Map.Entry entry = (Map.Entry) entries.next();
                if (!first) {
                    builder.append(", ");
                }
                first = false;
                builder.append(entry.getKey());
                builder.append('=');
                builder.append(entry.getValue());
            } else {
                builder.append('}');
                return builder.toString();
            }
        }
    }

    @Override
    public final int hashCode() {
        MapEntrySet entries = this.entrySet;
        // Uses the cached entry set when there is one and builds it otherwise; the result is the
        // sum of the entry hashes, as Map.hashCode requires.
        if (entries == null) {
            entries = (MapEntrySet) entrySet();
        }
        CompactListIterator iterator = (CompactListIterator) entries.iterator();
        int hash = 0;
        while (iterator.hasNext()) {
            Object next = iterator.next();
            hash += next != null ? next.hashCode() : 0;
        }
        return hash;
    }

    @Override
    public final boolean equals(@CheckForNull Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof Map) {
            // Equality is decided by the entry sets, so a Map of another class that holds the same
            // mappings compares equal.
            return entrySet().equals(((Map) obj).entrySet());
        }
        return false;
    }

    @Override
    @CheckForNull
    public abstract Object get(@CheckForNull Object obj);

    @Override
    @CheckForNull
    public final Object getOrDefault(@CheckForNull Object obj, @CheckForNull Object defaultValue) {
        // A key that get maps to null returns the default, the same as a missing key.
        Object found = get(obj);
        if (found != null) {
            return found;
        }
        return defaultValue;
    }
}
