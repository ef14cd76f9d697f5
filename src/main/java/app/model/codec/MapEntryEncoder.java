/*
 * Encodes a Map.Entry as two fields through the encoder context, its key under
 * ProtoWriter.ENTRY_KEY and its value under ENTRY_VALUE.
 */
package app.model.codec;

import java.io.IOException;
import java.util.Map;

import encoding.Encoder;
import encoding.EncoderContext;

public final class MapEntryEncoder implements Encoder {
    public static final MapEntryEncoder INSTANCE = new MapEntryEncoder();

    @Override
    public final void encode(Object value, Object context) throws IOException {
        Map.Entry entry = (Map.Entry) value;
        EncoderContext encoderContext = (EncoderContext) context;
        Object key = entry.getKey();
        // The key is added before the value, and an IOException from add goes to the caller.
        encoderContext.add(ProtoWriter.ENTRY_KEY, key);
        encoderContext.add(ProtoWriter.ENTRY_VALUE, entry.getValue());
    }
}
