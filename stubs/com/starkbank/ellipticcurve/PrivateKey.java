// Stand-in for the elliptic-curve package com.starkbank.ellipticcurve (PrivateKey): a secret on a
// curve, random or given, and its public key; the curve maths is BouncyCastle's.
package com.starkbank.ellipticcurve;

import java.math.BigInteger;
import java.security.SecureRandom;

public final class PrivateKey {
    private static final SecureRandom random = new SecureRandom();

    final Curve curve;
    public final BigInteger secret;

    /** A random secp256k1 key, its secret in [1, N-1]. */
    public PrivateKey() {
        this(Curve.secp256k1, randomSecret(Curve.secp256k1.domain.getN()));
    }

    public PrivateKey(Curve curve, BigInteger secret) {
        this.curve = curve;
        this.secret = secret;
    }

    public PublicKey publicKey() {
        return new PublicKey(curve, curve.domain.getG().multiply(secret).normalize());
    }

    private static BigInteger randomSecret(BigInteger n) {
        BigInteger secret;
        do {
            secret = new BigInteger(n.bitLength(), random);
        } while (secret.signum() == 0 || secret.compareTo(n) >= 0);
        return secret;
    }
}
