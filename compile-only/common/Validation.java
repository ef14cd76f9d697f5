package common;

public final class Validation {
    public static void check(String value) { }
}
