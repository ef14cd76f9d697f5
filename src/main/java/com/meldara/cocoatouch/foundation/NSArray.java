/*
 * Wraps a public ArrayList and offers iteration, a count and the last element; subclasses add to
 * items directly.
 */
package com.meldara.cocoatouch.foundation;

import java.util.ArrayList;
import java.util.Iterator;

public class NSArray<ObjectType> implements Iterable<ObjectType> {
    public final ArrayList<ObjectType> items = new ArrayList<>();

    @Override
    public final Iterator<ObjectType> iterator() {
        return items.iterator();
    }

    public final int count() {
        return items.size();
    }

    public final ObjectType last() {
        // An empty list gives null instead of throwing; with three items, index 2 is returned.
        return items.isEmpty() ? null : items.get(items.size() - 1);
    }
}
