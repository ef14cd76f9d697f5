package drawables;

import codec.Decoder;

public final class ModeDecoder implements Decoder {
}
