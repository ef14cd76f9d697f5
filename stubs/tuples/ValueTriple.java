// Compile-only stand-in for a type that the unused files under src/main/java/app, d0 and net name; nothing runs it.
package tuples;

public final class ValueTriple {
    public final Object first;
    public final Object second;
    public final Object third;
    public ValueTriple(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
