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
