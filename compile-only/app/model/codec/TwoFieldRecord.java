package app.model.codec;

public class TwoFieldRecord {
}
