package androidx.fragment.app;

public final class n_2 {
    public static Object k(Object value, int tag) { return value; }
}
