package app.model.codec;

public class EventKind {
}
