/*
 * Encoder singleton for SixFieldEntry; the static initializer registers a six-level MessageTag
 * description once, when the class is first initialized.
 */
package app.model.codec;

import encoding.Encoder;
import encoding.EncoderContext;

public final class SixFieldEntryEncoder implements Encoder {
    public static final SixFieldEntryEncoder INSTANCE = new SixFieldEntryEncoder();

    static {
        // FieldTag(1) sits innermost and each withTag adds the next number outward, 2 to 6, so the
        // outermost layer is the one register receives; adding a field means one more layer
        // outside.
        androidx.activity.FieldOutlines.register(androidx.activity.FieldOutlines.describe(MessageTag.class,
                androidx.fragment.app.TagOutlines.withTag(androidx.activity.FieldOutlines.describe(MessageTag.class,
                androidx.fragment.app.TagOutlines.withTag(androidx.activity.FieldOutlines.describe(MessageTag.class,
                androidx.fragment.app.TagOutlines.withTag(androidx.activity.FieldOutlines.describe(MessageTag.class,
                androidx.fragment.app.TagOutlines.withTag(androidx.activity.FieldOutlines.describe(MessageTag.class,
                androidx.fragment.app.TagOutlines.withTag(androidx.activity.FieldOutlines.describe(MessageTag.class, new FieldTag(1)), 2)), 3)), 4)), 5)), 6)));
    }

    @Override
    public final void encode(Object value, Object context) {
        SixFieldEntry entry = (SixFieldEntry) value;
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }
}
