/*
 * Encoder singleton for TwoFieldRecord that registers a two-level MessageTag description when the
 * class is initialized.
 */
package app.model.codec;

import encoding.Encoder;
import encoding.EncoderContext;

public final class TwoFieldRecordEncoder implements Encoder {
    public static final TwoFieldRecordEncoder INSTANCE = new TwoFieldRecordEncoder();

    static {
        // FieldTag(1) is described first, and one withTag layer around it adds 2.
        androidx.activity.FieldOutlines.register(androidx.activity.FieldOutlines.describe(MessageTag.class,
                androidx.fragment.app.TagOutlines.withTag(androidx.activity.FieldOutlines.describe(MessageTag.class, new FieldTag(1)), 2)));
    }

    @Override
    public final void encode(Object value, Object context) {
        TwoFieldRecord record = (TwoFieldRecord) value;
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }
}
