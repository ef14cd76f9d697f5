package app.model.codec;

public abstract class ArrayImmutableMap extends AbstractImmutableMap {
    public Object[] keysAndValues;
}
