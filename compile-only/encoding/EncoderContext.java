package encoding;

import java.io.IOException;

public interface EncoderContext {
    EncoderContext add(Object field, Object value) throws IOException;
}
