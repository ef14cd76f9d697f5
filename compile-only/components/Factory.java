package components;

public interface Factory {
    Object create();
}
