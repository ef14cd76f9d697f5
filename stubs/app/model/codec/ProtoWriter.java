// Compile-only stand-in for a type that the unused files under src/main/java/app, d0 and net name; nothing runs it.
package app.model.codec;

import java.nio.charset.Charset;

public final class ProtoWriter {
    public static Charset CHARSET;
    public static FieldTag ENTRY_KEY;
    public static FieldTag ENTRY_VALUE;
}
