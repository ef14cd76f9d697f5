package app.model.codec;

public final class KeysOrValuesList extends CompactList {
    public KeysOrValuesList(int offset, int step, Object[] array) { }
}
