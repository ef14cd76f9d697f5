package app.model.codec;

import java.nio.charset.Charset;

public final class ProtoWriter {
    public static Charset CHARSET;
    public static FieldTag ENTRY_KEY;
    public static FieldTag ENTRY_VALUE;
}
