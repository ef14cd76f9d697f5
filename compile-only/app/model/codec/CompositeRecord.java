package app.model.codec;

public class CompositeRecord {
}
