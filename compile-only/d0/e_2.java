package d0;

public abstract class e_2 {
    public abstract float a();
    public abstract float b();
    public abstract float c();
    public abstract float e();
}
