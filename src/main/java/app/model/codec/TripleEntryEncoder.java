/*
 * Encoder singleton for TripleEntry; loading the class registers a three-level MessageTag
 * description.
 */
package app.model.codec;

import encoding.Encoder;
import encoding.EncoderContext;

public final class TripleEntryEncoder implements Encoder {
    public static final TripleEntryEncoder INSTANCE = new TripleEntryEncoder();

    static {
        // FieldTag(1) is innermost, the next withTag layer adds 2 and the outermost adds 3.
        androidx.activity.FieldOutlines.register(androidx.activity.FieldOutlines.describe(MessageTag.class,
                androidx.fragment.app.TagOutlines.withTag(androidx.activity.FieldOutlines.describe(MessageTag.class,
                androidx.fragment.app.TagOutlines.withTag(androidx.activity.FieldOutlines.describe(MessageTag.class, new FieldTag(1)), 2)), 3)));
    }

    @Override
    public final void encode(Object value, Object context) {
        TripleEntry entry = (TripleEntry) value;
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }
}
