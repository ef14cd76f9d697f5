package app.model.codec;

public class WideRecord {
}
