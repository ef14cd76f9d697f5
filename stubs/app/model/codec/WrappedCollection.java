// Compile-only stand-in for a type that the unused files under src/main/java/app, d0 and net name; nothing runs it.
package app.model.codec;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

public class WrappedCollection extends AbstractCollection {
    public final Object key;
    public final Collection delegate;
    public final WrappedCollection ancestor;
    public WrappedCollection(GroupedMap owner, Object key, Collection delegate, WrappedCollection ancestor) {
        this.key = key;
        this.delegate = delegate;
        this.ancestor = ancestor;
    }
    public final void refresh() { }
    public final void register() { }
    public final void unregisterIfEmpty() { }
    @Override
    public int size() { return delegate.size(); }
    @Override
    public Iterator iterator() { return delegate.iterator(); }
}
