package app.model.codec;

import encoding.Encoder;
import encoding.EncoderContext;

/**
 * An Encoder for WideRecord. The nesting goes inside out: FieldTag(1) comes first, then one step
 * for each number from 2 to 10, ten fields in all. When adding a field, add one more layer and a
 * type local. The encode method always throws.
 */
public final class WideRecordEncoder implements Encoder {
    public static final WideRecordEncoder INSTANCE = new WideRecordEncoder();

    static {
        Class<MessageTag> type1 = MessageTag.class;
        Class<MessageTag> type2 = MessageTag.class;
        Class<MessageTag> type3 = MessageTag.class;
        Class<MessageTag> type4 = MessageTag.class;
        Class<MessageTag> type5 = MessageTag.class;
        Class<MessageTag> type6 = MessageTag.class;
        Class<MessageTag> type7 = MessageTag.class;
        Class<MessageTag> type8 = MessageTag.class;
        Class<MessageTag> type9 = MessageTag.class;
        androidx.activity.FieldOutlines.register(androidx.activity.FieldOutlines.describe(MessageTag.class,
                androidx.fragment.app.TagOutlines.withTag(androidx.activity.FieldOutlines.describe(type9,
                androidx.fragment.app.TagOutlines.withTag(androidx.activity.FieldOutlines.describe(type8,
                androidx.fragment.app.TagOutlines.withTag(androidx.activity.FieldOutlines.describe(type7,
                androidx.fragment.app.TagOutlines.withTag(androidx.activity.FieldOutlines.describe(type6,
                androidx.fragment.app.TagOutlines.withTag(androidx.activity.FieldOutlines.describe(type5,
                androidx.fragment.app.TagOutlines.withTag(androidx.activity.FieldOutlines.describe(type4,
                androidx.fragment.app.TagOutlines.withTag(androidx.activity.FieldOutlines.describe(type3,
                androidx.fragment.app.TagOutlines.withTag(androidx.activity.FieldOutlines.describe(type2,
                androidx.fragment.app.TagOutlines.withTag(androidx.activity.FieldOutlines.describe(type1, new FieldTag(1)), 2)), 3)), 4)), 5)), 6)), 7)), 8)),
                9)), 10)));
    }

    @Override
    public final void encode(Object value, Object context) {
        WideRecord record = (WideRecord) value;
        EncoderContext encoderContext = (EncoderContext) context;
        // Throws NullPointerException on every call.
        throw null;
    }
}
