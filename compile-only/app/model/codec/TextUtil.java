package app.model.codec;

public final class TextUtil {
    public static int state;
}
