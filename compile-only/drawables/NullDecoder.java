package drawables;

import codec.Decoder;

public final class NullDecoder implements Decoder {
}
