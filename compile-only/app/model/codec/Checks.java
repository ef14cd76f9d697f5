package app.model.codec;

public final class Checks {
    public static void checkNonNegative(String name, int value) { }
}
