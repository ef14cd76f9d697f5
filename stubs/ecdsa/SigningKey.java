// Compile-only stand-in for a type that the unused files under src/main/java/app, d0 and net name; nothing runs it.
package ecdsa;

import java.math.BigInteger;

public final class SigningKey {
    public CurveParams params;
    public BigInteger secret;
}
