// Stand-in for the elliptic-curve package com.starkbank.ellipticcurve (PublicKey): the curve point
// of a private key, written as a PEM SubjectPublicKeyInfo.
package com.starkbank.ellipticcurve;

import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.asn1.x9.X9ObjectIdentifiers;
import org.bouncycastle.math.ec.ECPoint;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

public final class PublicKey {
    private final Curve curve;
    private final ECPoint point;

    PublicKey(Curve curve, ECPoint point) {
        this.curve = curve;
        this.point = point;
    }

    /** "-----BEGIN PUBLIC KEY-----", id-ecPublicKey with the curve's OID, uncompressed point. */
    public String toPem() {
        try {
            byte[] der = new SubjectPublicKeyInfo(
                    new AlgorithmIdentifier(X9ObjectIdentifiers.id_ecPublicKey, curve.oid),
                    point.getEncoded(false)).getEncoded();
            String body = new String(Base64.getMimeEncoder(64, "\n".getBytes(StandardCharsets.US_ASCII)).encode(der), StandardCharsets.US_ASCII);
            return "-----BEGIN PUBLIC KEY-----\n" + body + "\n-----END PUBLIC KEY-----";
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
