package z3;

import java.io.IOException;

public class b_2 extends IOException {
}
