// Stand-in for the elliptic-curve package com.starkbank.ellipticcurve (Curve): only the secp256k1
// curve the app names, with its parameters taken from BouncyCastle.
package com.starkbank.ellipticcurve;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.sec.SECObjectIdentifiers;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.ec.CustomNamedCurves;
import org.bouncycastle.crypto.params.ECDomainParameters;

/**
 * Only secp256k1 here; the library's Curve also offers prime256v1.
 */
public final class Curve {
    public static final Curve secp256k1 = new Curve("secp256k1", SECObjectIdentifiers.secp256k1);

    final ASN1ObjectIdentifier oid;
    final ECDomainParameters domain;

    private Curve(String name, ASN1ObjectIdentifier oid) {
        X9ECParameters parameters = CustomNamedCurves.getByName(name);
        this.oid = oid;
        this.domain = new ECDomainParameters(parameters.getCurve(), parameters.getG(), parameters.getN(), parameters.getH());
    }
}
