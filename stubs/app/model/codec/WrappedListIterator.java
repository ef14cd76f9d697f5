// Compile-only stand-in for a type that the unused files under src/main/java/app, d0 and net name; nothing runs it.
package app.model.codec;

import java.util.ListIterator;
import java.util.NoSuchElementException;

public final class WrappedListIterator implements ListIterator {
    public WrappedListIterator(WrappedList list) { }
    public WrappedListIterator(WrappedList list, int index) { }
    public boolean hasNext() { return false; }
    public Object next() { throw new NoSuchElementException(); }
    public boolean hasPrevious() { return false; }
    public Object previous() { throw new NoSuchElementException(); }
    public int nextIndex() { return 0; }
    public int previousIndex() { return -1; }
    public void remove() { throw new UnsupportedOperationException(); }
    public void set(Object obj) { throw new UnsupportedOperationException(); }
    public void add(Object obj) { throw new UnsupportedOperationException(); }
}
