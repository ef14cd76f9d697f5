package com.meldara.cocoatouch.foundation;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Thin wrapper over a public ArrayList; subclasses and callers mutate items directly, and
 * iteration fails fast if it changes mid-loop.
 */
public class NSArray<NSObject> implements Iterable<NSObject> {
    public final ArrayList<NSObject> items = new ArrayList<>();

    @Override
    public final Iterator<NSObject> iterator() {
        Iterator<NSObject> iterator = items.iterator();
        return iterator;
    }

    public final int count() {
        return items.size();
    }

    public final NSObject last() {
        ArrayList<NSObject> array = items;
        // Returns null on an empty array rather than throwing, so callers must check the result.
        return array.isEmpty() ? null : array.get(array.size() - 1);
    }
}
