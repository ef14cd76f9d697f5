// Compile-only stand-in for a type that the unused files under src/main/java/app, d0 and net name; nothing runs it.
package a0;

public final class ExifData {
    public static final class Builder {
    }
}
