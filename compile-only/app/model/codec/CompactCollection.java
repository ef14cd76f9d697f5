package app.model.codec;

import java.util.AbstractCollection;

public abstract class CompactCollection extends AbstractCollection {
}
