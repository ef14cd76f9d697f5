// Compile-only stand-in for a type that the unused files under src/main/java/app, d0 and net name; nothing runs it.
package v;

import a0.i_2;
import android.graphics.Matrix;
import y.f2_2;

public interface p0_2 {
    f2_2 a();
    void b(i_2.a_2 options);
    long c();
    int d();
    Matrix e();
}
