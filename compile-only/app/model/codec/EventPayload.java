package app.model.codec;

public final class EventPayload {
    public EventKind kind;
    public EventOptions options;
}
