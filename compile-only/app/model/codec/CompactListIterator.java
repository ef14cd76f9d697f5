package app.model.codec;

import java.util.Iterator;

public interface CompactListIterator extends Iterator {
}
