package app.model.codec;

public class SimpleRecord {
}
