// Stand-in for the elliptic-curve package com.starkbank.ellipticcurve (Signature): an ECDSA
// signature (r, s), written as Base64 of its DER SEQUENCE.
package com.starkbank.ellipticcurve;

import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.DERSequence;

import java.io.IOException;
import java.math.BigInteger;
import java.util.Base64;

public final class Signature {
    private final BigInteger r;
    private final BigInteger s;

    Signature(BigInteger r, BigInteger s) {
        this.r = r;
        this.s = s;
    }

    public String toBase64() {
        try {
            return Base64.getEncoder().encodeToString(
                    new DERSequence(new ASN1Integer[] {new ASN1Integer(r), new ASN1Integer(s)}).getEncoded());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
