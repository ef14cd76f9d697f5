package app.model.codec;

public class SixFieldEntry {
}
