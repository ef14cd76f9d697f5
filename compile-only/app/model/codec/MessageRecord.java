package app.model.codec;

public class MessageRecord {
}
