// Compile-only stand-in for a type that the unused files under src/main/java/app, d0 and net name; nothing runs it.
package y;

import a0.i_2;

public interface u_2 {
    f2_2 a();
    void b(i_2.a_2 options);
    long c();
}
