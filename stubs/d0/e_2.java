// Compile-only stand-in for a type that the unused files under src/main/java/app, d0 and net name; nothing runs it.
package d0;

public abstract class e_2 {
    public abstract float a();
    public abstract float b();
    public abstract float c();
    public abstract float e();
}
