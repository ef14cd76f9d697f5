package ecdsa;

import java.math.BigInteger;

public final class SigningKey {
    public CurveParams params;
    public BigInteger secret;
}
