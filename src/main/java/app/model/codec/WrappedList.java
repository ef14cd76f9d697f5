/*
 * List view over the list stored under one key of a GroupedMap, passing each call through to the
 * delegate list. Most calls run refresh first. A write that takes the list from empty to non-empty
 * calls register, and remove calls unregisterIfEmpty afterwards. Sublists are wrapped again with
 * the same key and owner and point at the topmost wrapper as their ancestor.
 */
package app.model.codec;

import java.util.Collection;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

import javax.annotation.CheckForNull;

public class WrappedList extends WrappedCollection implements List {
    /**
     * Held as a GroupedMap so that subList can hand it to each new wrapper.
     */
    public final GroupedMap owner;

    public WrappedList(GroupedMap owner, Object key, List list, WrappedCollection ancestor) {
        super(owner, key, list, ancestor);
        this.owner = owner;
    }

    @Override
    public final void add(int index, Object element) {
        refresh();
        // Emptiness is read before the add, because afterwards the list is never empty; only the
        // first element added triggers register.
        boolean isEmpty = delegate.isEmpty();
        ((List) delegate).add(index, element);
        owner.getClass();
        if (isEmpty) {
            register();
        }
    }

    @Override
    public final boolean addAll(int index, Collection collection) {
        // An empty collection changes nothing, so the call returns false before touching the
        // delegate or registration.
        if (collection.isEmpty()) {
            return false;
        }
        // The size from before the insert decides whether this call made the list non-empty: 0
        // before and three added means register runs.
        int size = size();
        boolean changed = ((List) delegate).addAll(index, collection);
        if (changed) {
            delegate.size();
            owner.getClass();
            if (size == 0) {
                register();
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final Object get(int index) {
        refresh();
        return ((List) delegate).get(index);
    }

    @Override
    public final int indexOf(@CheckForNull Object obj) {
        refresh();
        return ((List) delegate).indexOf(obj);
    }

    @Override
    public final int lastIndexOf(@CheckForNull Object obj) {
        refresh();
        return ((List) delegate).lastIndexOf(obj);
    }

    @Override
    public final ListIterator listIterator() {
        refresh();
        return new WrappedListIterator(this);
    }

    @Override
    public final ListIterator listIterator(int index) {
        refresh();
        return new WrappedListIterator(this, index);
    }

    @Override
    public final Object remove(int index) {
        refresh();
        Object removed = ((List) delegate).remove(index);
        owner.getClass();
        // Runs after each removal, so taking out the last element is handled here.
        unregisterIfEmpty();
        return removed;
    }

    @Override
    public final Object set(int index, Object element) {
        refresh();
        // Replacing an element leaves the size unchanged, so registration needs no update.
        return ((List) delegate).set(index, element);
    }

    @Override
    public final List subList(int fromIndex, int toIndex) {
        refresh();
        List subList = ((List) delegate).subList(fromIndex, toIndex);
        WrappedCollection parent = this.ancestor;
        // A wrapper with no ancestor is itself the top, so nested sublists all share one ancestor
        // and never chain through each other.
        if (parent == null) {
            parent = this;
        }
        GroupedMap map = this.owner;
        map.getClass();
        boolean randomAccess = subList instanceof RandomAccess;
        Object listKey = this.key;
        // Whether the sublist carries the RandomAccess marker decides which wrapper class is
        // returned.
        if (randomAccess) {
            return new RandomAccessWrappedList(map, listKey, subList, parent);
        }
        return new WrappedList(map, listKey, subList, parent);
    }
}
