package app.model.codec;

public final class LabeledCount {
    public LabeledCount(String label, int count) { }
}
