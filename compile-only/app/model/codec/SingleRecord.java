package app.model.codec;

public class SingleRecord {
}
