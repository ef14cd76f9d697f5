/*
 * Rebuilds the key that Keygen derives from a password and an email by hashing by hand, and checks
 * that both results agree while dev mode is on. The @After hook turns dev mode off again on the
 * shared configuration, so later tests see production settings.
 */
package com.meldara.android.utils;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

@RunWith(RobolectricTestRunner.class)
public class KeygenTest {

    /**
     * Pads to 64 hex digits, because BigInteger drops leading zero bytes.
     */
    private static String sha256Hex(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%064x", new BigInteger(1, digest));
    }

    @After
    public void backToProduction() {
        BuildConfiguration.shared.setDevMode(false);
    }

    @Test
    public void keyIsDerivedFromPasswordSaltAndCleanedEmail() throws Exception {
        BuildConfiguration.shared.setDevMode(true);
        String password = "s3cret pässword";

        String base64 = Base64.getEncoder().encodeToString(password.getBytes(StandardCharsets.UTF_8));
        // Three chained SHA-256 rounds: the Base64 of the password, then that digest with the salt
        // after a colon, then that digest with the trimmed, lowercased email without its +tag.
        String expected = sha256Hex(sha256Hex(sha256Hex(base64) + ":" + "SANDBOX_SALT_PLACEHOLDER") + ":" + "ana@acme.test");

        assertEquals(new BigInteger(expected, 16),
                Keygen.generateKeyFromPassword(password, " Ana+Work@Acme.Test ").secret);
    }
}
