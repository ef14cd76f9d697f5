package handlers;

public interface Handler {
    void handle(Object input, Object context);
}
