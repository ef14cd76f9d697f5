package app.model.codec;

import encoding.Encoder;
import encoding.EncoderContext;

/**
 * An Encoder for WideRecord. The nesting goes inside out: FieldTag(1) comes first, then one step
 * for each number from 2 to 10, ten fields in all. When adding a field, add one more layer. The
 * encode method always throws.
 */
public final class WideRecordEncoder implements Encoder {
    public static final WideRecordEncoder INSTANCE = new WideRecordEncoder();

    static {
        // Runs once at class load. The closing numbers on the last two lines, 2 to 10, pair with
        // the withTag calls counted from the innermost, so one miscount shifts every outer tag.
        androidx.activity.FieldOutlines.register(androidx.activity.FieldOutlines.describe(MessageTag.class,
                androidx.fragment.app.TagOutlines.withTag(androidx.activity.FieldOutlines.describe(MessageTag.class,
                androidx.fragment.app.TagOutlines.withTag(androidx.activity.FieldOutlines.describe(MessageTag.class,
                androidx.fragment.app.TagOutlines.withTag(androidx.activity.FieldOutlines.describe(MessageTag.class,
                androidx.fragment.app.TagOutlines.withTag(androidx.activity.FieldOutlines.describe(MessageTag.class,
                androidx.fragment.app.TagOutlines.withTag(androidx.activity.FieldOutlines.describe(MessageTag.class,
                androidx.fragment.app.TagOutlines.withTag(androidx.activity.FieldOutlines.describe(MessageTag.class,
                androidx.fragment.app.TagOutlines.withTag(androidx.activity.FieldOutlines.describe(MessageTag.class,
                androidx.fragment.app.TagOutlines.withTag(androidx.activity.FieldOutlines.describe(MessageTag.class,
                androidx.fragment.app.TagOutlines.withTag(androidx.activity.FieldOutlines.describe(MessageTag.class, new FieldTag(1)), 2)), 3)), 4)), 5)), 6)), 7)), 8)),
                9)), 10)));
    }

    @Override
    public final void encode(Object value, Object context) {
        // A null value passes this cast; any other type fails with ClassCastException.
        WideRecord record = (WideRecord) value;
        EncoderContext encoderContext = (EncoderContext) context;
        // Throws NullPointerException on every call.
        throw null;
    }
}
