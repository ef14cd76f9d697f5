package app.model.codec;

public class GroupedMap {
}
