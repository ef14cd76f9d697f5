package ecdsa;

import java.math.BigInteger;

public final class EcSignature {
    public EcSignature(BigInteger r, BigInteger s) { }
}
