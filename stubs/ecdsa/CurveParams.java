// Compile-only stand-in for a type that the unused files under src/main/java/app, d0 and net name; nothing runs it.
package ecdsa;

import curves.Curve;
import java.math.BigInteger;

public final class CurveParams {
    public BigInteger order;
    public Curve curve;
    public BigInteger baseX;
    public BigInteger baseY;
}
