package app.model.codec;

public final class TextPair {
    public TextPair(String first, String second) { }
}
