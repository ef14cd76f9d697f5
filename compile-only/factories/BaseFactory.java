package factories;

public abstract class BaseFactory {
    public abstract Object create(Object key);
    public Object resolve(Object key) { return create(key); }
}
