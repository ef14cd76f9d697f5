/*
 * Encoder singleton for QuintRecord; its static initializer registers a MessageTag description
 * that covers field numbers 1 through 5.
 */
package app.model.codec;

import encoding.Encoder;
import encoding.EncoderContext;

public final class QuintRecordEncoder implements Encoder {
    public static final QuintRecordEncoder INSTANCE = new QuintRecordEncoder();

    static {
        // Read from the inside out: FieldTag(1) first, then withTag layers 2, 3, 4 and 5; a new
        // field needs one more describe and withTag pair wrapped around the outside.
        androidx.activity.FieldOutlines.register(androidx.activity.FieldOutlines.describe(MessageTag.class,
                androidx.fragment.app.TagOutlines.withTag(androidx.activity.FieldOutlines.describe(MessageTag.class,
                androidx.fragment.app.TagOutlines.withTag(androidx.activity.FieldOutlines.describe(MessageTag.class,
                androidx.fragment.app.TagOutlines.withTag(androidx.activity.FieldOutlines.describe(MessageTag.class,
                androidx.fragment.app.TagOutlines.withTag(androidx.activity.FieldOutlines.describe(MessageTag.class, new FieldTag(1)), 2)), 3)), 4)), 5)));
    }

    @Override
    public final void encode(Object value, Object context) {
        QuintRecord record = (QuintRecord) value;
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }
}
