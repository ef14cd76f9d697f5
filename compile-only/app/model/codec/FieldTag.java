package app.model.codec;

public final class FieldTag {
    public FieldTag(int tag) { }
}
