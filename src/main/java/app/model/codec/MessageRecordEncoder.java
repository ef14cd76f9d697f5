/*
 * Encoder singleton for MessageRecord; loading the class registers a three-level MessageTag field
 * description.
 */
package app.model.codec;

import encoding.Encoder;
import encoding.EncoderContext;

public final class MessageRecordEncoder implements Encoder {
    public static final MessageRecordEncoder INSTANCE = new MessageRecordEncoder();

    static {
        // FieldTag(1) is innermost; withTag wraps it with 2 and then the result with 3, so the
        // numbers rise outward.
        androidx.activity.FieldOutlines.register(androidx.activity.FieldOutlines.describe(MessageTag.class,
                androidx.fragment.app.TagOutlines.withTag(androidx.activity.FieldOutlines.describe(MessageTag.class,
                androidx.fragment.app.TagOutlines.withTag(androidx.activity.FieldOutlines.describe(MessageTag.class, new FieldTag(1)), 2)), 3)));
    }

    @Override
    public final void encode(Object value, Object context) {
        MessageRecord record = (MessageRecord) value;
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }
}
