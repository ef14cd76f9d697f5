// Stand-in for the elliptic-curve package com.starkbank.ellipticcurve (Ecdsa): signs the UTF-8
// bytes of a message, hashed with the given digest, using BouncyCastle's ECDSA with a deterministic
// nonce (RFC 6979) and low S.
package com.starkbank.ellipticcurve;

import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.signers.ECDSASigner;
import org.bouncycastle.crypto.signers.HMacDSAKCalculator;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public final class Ecdsa {
    private Ecdsa() { }

    public static Signature sign(String message, PrivateKey privateKey, MessageDigest hashfunc) {
        byte[] hash = hashfunc.digest(message.getBytes(StandardCharsets.UTF_8));
        // Deterministic nonce here; the library's sign draws a random one.
        ECDSASigner signer = new ECDSASigner(new HMacDSAKCalculator(new SHA256Digest()));
        signer.init(true, new ECPrivateKeyParameters(privateKey.secret, privateKey.curve.domain));
        BigInteger[] rs = signer.generateSignature(hash);
        BigInteger n = privateKey.curve.domain.getN();
        BigInteger s = rs[1].compareTo(n.shiftRight(1)) > 0 ? n.subtract(rs[1]) : rs[1];
        return new Signature(rs[0], s);
    }
}
