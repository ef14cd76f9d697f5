// Compile-only stand-in for a type that the unused files under src/main/java/app, d0 and net name; nothing runs it.
package app.model.codec;

import java.util.List;
import java.util.RandomAccess;

public final class RandomAccessWrappedList extends WrappedList implements RandomAccess {
    public RandomAccessWrappedList(GroupedMap owner, Object key, List list, WrappedCollection ancestor) {
        super(owner, key, list, ancestor);
    }
}
