package app.model.codec;

public final class BufferedLogEvent implements LogEvent {
    public EventPayload payload;
    public EventMetadata metadata;
}
