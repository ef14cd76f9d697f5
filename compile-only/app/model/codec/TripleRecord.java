package app.model.codec;

public class TripleRecord {
}
