// Compile-only stand-in for a type that the unused files under src/main/java/app, d0 and net name; nothing runs it.
package y3;

import com.airbnb.lottie.parser.moshi.JsonReader;
import z3.b_2;

public final class o_2 {
    public static Object b(JsonReader reader, float scale) throws b_2 { return null; }
}
