package app.model.codec;

import java.util.ArrayList;

public class CompactList extends ArrayList {
    public static CompactListIterator EMPTY_ITERATOR;
}
