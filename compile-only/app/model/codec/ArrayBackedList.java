package app.model.codec;

public final class ArrayBackedList {
    public static final ArrayBackedList EMPTY = new ArrayBackedList(0, new Object[0]);
    public ArrayBackedList(int size, Object[] array) { }
}
