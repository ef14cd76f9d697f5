package a0;

public final class i_2 {
    public static final class a_2 {
    }
}
