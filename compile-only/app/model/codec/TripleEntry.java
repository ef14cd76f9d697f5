package app.model.codec;

public class TripleEntry {
}
