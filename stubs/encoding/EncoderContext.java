// Compile-only stand-in for a type that the unused files under src/main/java/app, d0 and net name; nothing runs it.
package encoding;

import java.io.IOException;

public interface EncoderContext {
    EncoderContext add(Object field, Object value) throws IOException;
}
