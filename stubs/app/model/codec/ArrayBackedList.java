// Compile-only stand-in for a type that the unused files under src/main/java/app, d0 and net name; nothing runs it.
package app.model.codec;

public final class ArrayBackedList {
    public static final ArrayBackedList EMPTY = new ArrayBackedList(0, new Object[0]);
    public ArrayBackedList(int size, Object[] array) { }
}
