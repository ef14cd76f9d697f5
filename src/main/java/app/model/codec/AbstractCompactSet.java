/*
 * Base for sets over compact collections that gives them the equality and hash that Set defines:
 * equal when sizes match and all elements are contained, and a hash that is the sum of the element
 * hashes.
 */
package app.model.codec;

import java.util.Iterator;
import java.util.Set;

import javax.annotation.CheckForNull;

public abstract class AbstractCompactSet extends CompactCollection implements Set {
    @CheckForNull
    public transient CompactList cachedValues;

    @Override
    public final boolean equals(@CheckForNull Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof Set) {
            Set set = (Set) obj;
            try {
                if (size() == set.size()) {
                    if (containsAll(set)) {
                        return true;
                    }
                }
                return false;
            } catch (NullPointerException | ClassCastException unused) {
                return false;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Iterator it = iterator();
        int hash = 0;
        while (it.hasNext()) {
            Object next = it.next();
            // A null element adds zero, so {a, null} hashes to a.hashCode() alone.
            hash += next != null ? next.hashCode() : 0;
        }
        return hash;
    }
}
