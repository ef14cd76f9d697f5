// Compile-only stand-in for a type that the unused files under src/main/java/app, d0 and net name; nothing runs it.
package app.model.codec;

public final class ProtoWriter {
    public static FieldTag ENTRY_KEY;
    public static FieldTag ENTRY_VALUE;
}
