package androidx.activity;

public final class StageOutlines {
    public static Object describe(Class<?> type, Object value) { return value; }
}
