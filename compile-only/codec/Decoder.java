package codec;

public interface Decoder {
}
