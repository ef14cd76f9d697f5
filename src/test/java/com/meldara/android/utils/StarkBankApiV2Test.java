/*
 * Tests StarkBankApiV2's request signing and what its callback receives when a request fails. The
 * signing test checks the Access-Signature header with Bouncy Castle against the public key of a
 * fresh key. The error test runs a local HttpServer, points api.baseUrl at it, and calls three
 * paths in turn: a parsable error, an unparsable one and an unreachable server. The get helper
 * turns the callback API into a blocking call by collecting answers in a list and waiting with
 * Members.until.
 */
package com.meldara.android.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.meldara.android.MainStoryboard;
import com.meldara.android.Members;
import com.meldara.android.Start;
import com.meldara.android.components.ForceUpdateView.ForceUpdateViewController;
import com.meldara.cocoatouch.uikit.UIApplication;
import com.starkbank.ellipticcurve.PrivateKey;
import com.sun.net.httpserver.HttpServer;

import kotlin.Unit;

import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.signers.ECDSASigner;
import org.bouncycastle.crypto.util.PublicKeyFactory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;

import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class StarkBankApiV2Test {

    @Test
    public void signatureOverAccessIdTimeBodyAndChallengeIdsVerifiesWithThePublicKey() throws Exception {
        // The headers name the activity's language
        UIApplication.activity = Robolectric.buildActivity(MainStoryboard.class).get();
        // A new random key on each run, so the signature can only be verified, never compared with
        // a fixed value.
        PrivateKey key = new PrivateKey();
        String body = "{\"deviceId\":\"d1\"}";

        HashMap<String, Object> headers = StarkBankApiV2.Companion.defaultHeaders(
                body, "workspace/1/email/ana@acme.test", key, new ArrayList<>(Arrays.asList("11", "22")));

        // The signed message joins with colons the access id, the Access-Time read back from the
        // headers (it is set at call time), the body, and the challenge ids joined by commas.
        String message = "workspace/1/email/ana@acme.test:" + headers.get("Access-Time") + ":" + body + ":11,22";
        String pem = key.publicKey().toPem();
        // Strips the PEM armour; the MIME decoder skips the line breaks left inside the Base64
        // body.
        byte[] spki = Base64.getMimeDecoder().decode(pem
                .replace("-----BEGIN PUBLIC KEY-----", "").replace("-----END PUBLIC KEY-----", ""));
        ECPublicKeyParameters publicKey = (ECPublicKeyParameters) PublicKeyFactory.createKey(SubjectPublicKeyInfo.getInstance(spki));
        // The header holds Base64 of a DER sequence of the two ECDSA integers, r then s.
        ASN1Sequence signature = ASN1Sequence.getInstance(Base64.getDecoder().decode((String) headers.get("Access-Signature")));

        ECDSASigner verifier = new ECDSASigner();
        verifier.init(false, publicKey);
        // Hashes with SHA-256 here, because ECDSASigner checks a digest rather than the raw
        // message.
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(message.getBytes(StandardCharsets.UTF_8));
        assertTrue(verifier.verifySignature(hash,
                ASN1Integer.getInstance(signature.getObjectAt(0)).getValue(),
                ASN1Integer.getInstance(signature.getObjectAt(1)).getValue()));
        assertEquals("11,22", headers.get("Access-Challenge-Ids"));
    }

    private static Response<JsonObject> get(String path) throws Exception {
        List<Response<JsonObject>> answers = new ArrayList<>();
        StarkBankApiV2.Companion.get(path, new HashMap<>(), JsonObject.class, answer -> {
            answers.add(answer);
            return Unit.INSTANCE;
        });
        // The callback may run on another thread, so the helper waits until an answer is in; the
        // test fails if until returns false.
        assertTrue(Members.until(() -> !answers.isEmpty()));
        return answers.get(0);
    }

    @Test
    public void errorBodiesThatParseArePassedOnAndInvalidVersionForcesAnUpdateOthersKeepOnlyTheStatus() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build api.baseUrl.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Only /old answers 400 with an invalidVersion error; every other path answers 502
            // with HTML, which is not JSON.
            boolean old = exchange.getRequestURI().getPath().equals("/old");
            byte[] body = (old ? "{\"errors\":[{\"code\":\"invalidVersion\",\"message\":\"Update\"}]}" : "<html>Bad gateway</html>")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(old ? 400 : 502, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty("api.baseUrl", "http://127.0.0.1:" + server.getAddress().getPort());
        // Created only, so the launch screen routes nowhere by itself
        MainStoryboard activity = Robolectric.buildActivity(MainStoryboard.class).create().get();
        try {
            Response<JsonObject> old = get("/old");
            assertEquals(400, old.code());
            assertTrue(old.errorBody().string().contains("invalidVersion"));
            // An invalidVersion error also puts ForceUpdateViewController on top of the activity's
            // screens.
            assertTrue(Start.top(activity) instanceof ForceUpdateViewController);

            Response<JsonObject> unreadable = get("/bad");
            assertEquals(502, unreadable.code());
            // A body that does not parse reaches the callback as an empty body, so only the 502
            // status survives.
            assertEquals("", unreadable.errorBody().string());

            // With the server stopped the request cannot connect, and the callback still gets a
            // response: 400 with an empty errors list.
            server.stop(0);
            Response<JsonObject> unreachable = get("/gone");
            assertEquals(400, unreachable.code());
            assertEquals("{\"errors\":[]}", unreachable.errorBody().string());
        } finally {
            // Runs in finally, so the server is also shut down when an assertion fails before the
            // stop above.
            Members.stop(server);
        }
    }
}
