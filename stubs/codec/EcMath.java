// Compile-only stand-in for a type that the unused files under src/main/java/app, d0 and net name; nothing runs it.
package codec;

import curves.Curve;
import java.math.BigInteger;

public final class EcMath {
    public static Point multiply(Curve curve, BigInteger k, BigInteger order, BigInteger x, BigInteger y) { return new Point(); }
    public static BigInteger modInverse(BigInteger value, BigInteger modulus) { return value.modInverse(modulus); }
    public static class Point {
        public Object x;
    }
}
