/*
 * Encoder singleton for SingleRecord whose class initialization registers one MessageTag
 * description.
 */
package app.model.codec;

import encoding.Encoder;
import encoding.EncoderContext;

public final class SingleRecordEncoder implements Encoder {
    public static final SingleRecordEncoder INSTANCE = new SingleRecordEncoder();

    static {
        // Only FieldTag(1) is described, so no withTag layer wraps it.
        androidx.activity.FieldOutlines.register(androidx.activity.FieldOutlines.describe(MessageTag.class, new FieldTag(1)));
    }

    @Override
    public final void encode(Object value, Object context) {
        SingleRecord record = (SingleRecord) value;
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }
}
