/*
 * Encoder singleton for SimpleRecord that registers a one-level MessageTag description when the
 * class loads.
 */
package app.model.codec;

import encoding.Encoder;
import encoding.EncoderContext;

public final class SimpleRecordEncoder implements Encoder {
    public static final SimpleRecordEncoder INSTANCE = new SimpleRecordEncoder();

    static {
        // A single level, FieldTag(1), with no withTag wrapping around it.
        androidx.activity.FieldOutlines.register(androidx.activity.FieldOutlines.describe(MessageTag.class, new FieldTag(1)));
    }

    @Override
    public final void encode(Object value, Object context) {
        SimpleRecord record = (SimpleRecord) value;
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }
}
