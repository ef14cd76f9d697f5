package app.model.codec;

public class QuintRecord {
}
