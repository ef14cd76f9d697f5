package androidx.activity;

public final class o_2 {
    public static Object p(Class<?> type, Object value) { return value; }
    public static void r(Object value) { }
}
