package app.model.codec;

public class SixFieldRecord {
}
