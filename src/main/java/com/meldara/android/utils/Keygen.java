/*
 * Derives account keys and access-id strings. generateKeyFromPassword normalizes the email with
 * cleanEmail and hashes the password, configured salt and that email in the nested chain
 * documented on hash. It reads the final digest as a base-16 integer and uses it as a secp256k1
 * private key, so for a fixed salt the same password and normalized email give the same key. The
 * access ids are plain string concatenations, and generateNewRandomKey delegates to the library's
 * no-argument PrivateKey constructor.
 */
package com.meldara.android.utils;

import android.util.Base64;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import com.starkbank.ellipticcurve.Curve;
import com.starkbank.ellipticcurve.PrivateKey;

public final class Keygen {
    public final static class Companion {

        private Companion() {}

        public final PrivateKey generateKeyFromPassword(String password, String email) {
            var key = convertToBigInt(hash(password, cleanEmail(email)));

            return new PrivateKey(Curve.secp256k1, key);
        }

        public final String generateSessionAccessId(String sessionAuthToken) {
            return "session/" + sessionAuthToken;
        }

        public final String generateMemberAccessId(String workspaceId, String email) {
            return "workspace/" + workspaceId + "/email/" + email;
        }

        public final PrivateKey generateNewRandomKey() {
            return new PrivateKey();
        }

        private final BigInteger convertToBigInt(String hash) {
            // BigInteger throws NumberFormatException unless the digest text holds only hex
            // digits.
            return new BigInteger(hash, 16);
        }

        // sha256(sha256(sha256(base64(password)) + ":" + salt) + ":" + email)
        private final String hash(String password, String email) {
            var passEncode = Base64.encodeToString(password.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
            var lowercaseEmail = email.toLowerCase(Locale.ROOT);

            var salt = BuildConfiguration.Companion.getShared().getSalt();

            var hashedPass = String_ExtensionsKt.sha256(passEncode);

            return String_ExtensionsKt.sha256(
                    String_ExtensionsKt.sha256(hashedPass + ":" + salt)
                            + ":" + lowercaseEmail);
        }

        // Drops any "+tag" from the local part and lowercases the address
        public final String cleanEmail(String email) {
            String leftSlice;
            String rightSlice;
            String result;
            List<String> slices;

            // A limit of -1 keeps empty fields, so exactly one "@" is required: "a@b@c" gives
            // three parts and returns "", while "john@" still yields "john@".
            List<String> list = Arrays.asList(email.trim().split(Pattern.quote("@"), -1));
            if (list.size() == 2) {
                slices = Arrays.asList(list.get(0).split(Pattern.quote("+"), -1));

                leftSlice = slices.get(0);
                rightSlice = list.get(1);

                result = leftSlice + "@" + rightSlice;

                return result.toLowerCase(Locale.ROOT);
            }

            return "";
        }
    }

    public static final Companion Companion = new Companion();

    // Static forwarders, so that Kotlin can call Keygen.x(...) as on a Kotlin companion
    public static PrivateKey generateKeyFromPassword(String password, String email) {
        return Companion.generateKeyFromPassword(password, email);
    }

    public static String generateMemberAccessId(String workspaceId, String email) {
        return Companion.generateMemberAccessId(workspaceId, email);
    }

    public static PrivateKey generateNewRandomKey() {
        return Companion.generateNewRandomKey();
    }

    public static String cleanEmail(String email) {
        return Companion.cleanEmail(email);
    }
}
