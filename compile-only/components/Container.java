package components;

public interface Container {
    Object get(Class<?> type);
}
