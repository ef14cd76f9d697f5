/*
 * Encoder singleton for CompositeRecord whose static block registers a MessageTag field
 * description with five nested tag levels.
 */
package app.model.codec;

import encoding.Encoder;
import encoding.EncoderContext;

public final class CompositeRecordEncoder implements Encoder {
    public static final CompositeRecordEncoder INSTANCE = new CompositeRecordEncoder();

    static {
        // Nesting goes inside out: FieldTag(1) is innermost, and each withTag layer adds the next
        // number up to 5; one more field means one more describe and withTag layer around the
        // outside.
        androidx.activity.FieldOutlines.register(androidx.activity.FieldOutlines.describe(MessageTag.class,
                androidx.fragment.app.TagOutlines.withTag(androidx.activity.FieldOutlines.describe(MessageTag.class,
                androidx.fragment.app.TagOutlines.withTag(androidx.activity.FieldOutlines.describe(MessageTag.class,
                androidx.fragment.app.TagOutlines.withTag(androidx.activity.FieldOutlines.describe(MessageTag.class,
                androidx.fragment.app.TagOutlines.withTag(androidx.activity.FieldOutlines.describe(MessageTag.class, new FieldTag(1)), 2)), 3)), 4)), 5)));
    }

    @Override
    public final void encode(Object value, Object context) {
        CompositeRecord record = (CompositeRecord) value;
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }
}
