package app.model.codec;

public class PairRecord {
}
