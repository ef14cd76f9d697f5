package ecdsa;

import curves.Curve;
import java.math.BigInteger;

public final class CurveParams {
    public BigInteger order;
    public Curve curve;
    public BigInteger baseX;
    public BigInteger baseY;
}
