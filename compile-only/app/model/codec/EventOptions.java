package app.model.codec;

public final class EventOptions {
    public String identifier;
}
