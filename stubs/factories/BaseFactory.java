// Compile-only stand-in for a type that the unused files under src/main/java/app, d0 and net name; nothing runs it.
package factories;

public abstract class BaseFactory {
    public abstract Object create(Object key);
    public Object resolve(Object key) { return create(key); }
}
