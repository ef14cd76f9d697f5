package app.model.codec;

public interface LogEvent {
}
