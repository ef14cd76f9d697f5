/*
 * Robolectric tests of approval challenges: each test starts a local HTTP server with member
 * environments, creates challenges through its admin endpoint, and reaches them by QR scan, deep
 * link or a direct presenter call. A scan works by putting an image path in the camera.image
 * system property before tapping the scan button. Each test then waits for the Approve sheet of
 * the right challenge and environment, or for a message text, and may check the status the server
 * recorded.
 */
package com.meldara.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.meldara.android.components.ApproveView.ApproveViewController;
import com.meldara.android.components.HomeViewController.HomePresenter;
import com.meldara.android.components.HomeViewController.HomeViewController;
import com.meldara.android.gateways.LanguageGateway;
import com.meldara.android.gateways.SessionGateway;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChallengeTest {
    private HttpServer server;

    @After
    public void stopServer() {
        Members.stop(server);
        // Cleared so that a later test's scanner never reads an image left over from this one.
        System.clearProperty("camera.image");
    }

    /** A pending approval challenge of the member in the environment: {id, qr, deeplinkData, qrImage}. */
    private JsonObject challenge(String environment) throws Exception {
        // The JSON body is built by string concatenation, so the environment must not contain
        // quotes; it carries one data row with the client IP.
        return Start.admin(server, "/admin/challenge", "{\"email\":\"" + Members.EMAIL + "\",\"environment\":\""
                + environment + "\",\"text\":\"Login\",\"data\":[{\"field\":\"IP\",\"value\":\"127.0.0.1\"}]}");
    }

    private String status(JsonElement id) throws Exception {
        // Searches the admin state's challenge list; ids are compared as JSON elements, so a
        // number and a string of the same digits do not match, and null comes back when no
        // challenge has the id.
        for (JsonElement challenge : Start.admin(server, "/admin/state", null).getAsJsonArray("challenges")) {
            if (challenge.getAsJsonObject().get("id").equals(id)) {
                return challenge.getAsJsonObject().get("status").getAsString();
            }
        }
        return null;
    }

    /** Waits for the Approve sheet of the challenge, for the member of the environment. */
    private static boolean approveSheetOpens(MainStoryboard activity, JsonElement id, String environment) throws InterruptedException {
        // All three checks must hold on the same poll: the sheet is the Approve screen, for this
        // challenge id, for a member of this environment.
        return Members.until(() -> Members.sheet(activity) instanceof ApproveViewController
                && ((ApproveViewController) Members.sheet(activity)).getChallenge().getId().equals(id.getAsString())
                && ((ApproveViewController) Members.sheet(activity)).getPerson().getEnvironment().equals(environment));
    }

    private static String qrImage(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                // Set QR modules become black pixels (0) and the rest white, across the full 200
                // by 200 image.
                image.setRGB(x, y, matrix.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        File file = File.createTempFile("qrcode", ".png");
        // The temporary PNG is removed at JVM exit; its path is what the scanner is given.
        file.deleteOnExit();
        ImageIO.write(image, "png", file);
        return file.getPath();
    }

    private static void scan(MainStoryboard activity, String image) throws InterruptedException {
        System.setProperty("camera.image", image);
        activity.findViewById(R.id.scan_qr_code_button).performClick();
        // Gives the scanner 300 milliseconds to settle before the test checks anything.
        Start.settle(300);
    }

    @Test
    public void scannedCodesOpenTheApproveSheetOrSayWhyNot() throws Exception {
        server = Members.serve("2.0.0", "Sandbox", "Production");
        MainStoryboard activity = Start.launchHome(null);

        JsonObject named = challenge("Sandbox");
        scan(activity, named.get("qrImage").getAsString());
        assertTrue(approveSheetOpens(activity, named.get("id"), "Sandbox"));
        Members.dialog(activity).cancel();

        // A bare id is asked of every member; only the Production one can open it
        JsonObject bare = challenge("Production");
        // A code of the form challenge/<id> names no environment, so the sheet's environment check
        // confirms the Production member was the one chosen.
        scan(activity, qrImage("challenge/" + bare.get("id").getAsString()));
        assertTrue(approveSheetOpens(activity, bare.get("id"), "Production"));
        Members.dialog(activity).cancel();

        scan(activity, qrImage("no challenge here"));
        // Text that is not a challenge code must produce the invalid-code message.
        assertTrue(Members.until(() -> Members.shows(activity, LanguageGateway.Companion.getText("invalidQrCode"))));

        scan(activity, qrImage("challenge/999999"));
        // A well-formed code with an unknown id gives the unauthorized message, and the progress
        // bar must be hidden again afterwards.
        assertTrue(Members.until(() -> Members.shows(activity, LanguageGateway.Companion.getText("approveUnauthorized"))));
        assertFalse(activity.findViewById(R.id.home_progress_bar).isShown());

        // A scanner closed without a scan no longer reads codes
        scan(activity, "no image");
        // The unreadable path leaves the scanner open; cancelling it must stop it, so a readable
        // image supplied a second later opens no sheet.
        Members.dialog(activity).cancel();
        Start.settle(300);
        System.setProperty("camera.image", named.get("qrImage").getAsString());
        Start.settle(1000);
        assertNull(Members.sheet(activity));
    }

    @Test
    public void aDeepLinkOpensTheApproveSheetOfItsChallenge() throws Exception {
        server = Members.serve("2.0.0", "Production");
        JsonObject challenge = challenge("Production");
        // The deep link's data parameter is the server's deeplinkData, URI-encoded so it stays a
        // single query value.
        MainStoryboard activity = Start.launchHome("sampleapp://challenge?data=" + Uri.encode(challenge.get("deeplinkData").getAsString()));
        assertTrue(approveSheetOpens(activity, challenge.get("id"), "Production"));
        activity.finish();

        // Data that is not Base64 must end in the unauthorized message.
        MainStoryboard garbled = Start.launchHome("sampleapp://challenge?data=not-base64!");
        assertTrue(Members.until(() -> Members.shows(garbled, LanguageGateway.Companion.getText("approveUnauthorized"))));
    }

    @Test
    public void approveAndDenyAnswerTheChallengeOnTheServer() throws Exception {
        server = Members.serve("2.0.0", "Sandbox");
        MainStoryboard activity = Start.launchHome(null);
        // Each pair is the status the server should record and the key of the message the app
        // should show.
        String[][] answers = {{"approved", "approvedMessage"}, {"denied", "deniedMessage"}};
        for (String[] answer : answers) {
            JsonObject challenge = challenge("Sandbox");
            // Calls the presenter directly with the first saved member, skipping the scanner.
            HomePresenter.checkQRCode(challenge.get("id").getAsString(), SessionGateway.Companion.getMembers().get(0), (HomeViewController) Start.top(activity));
            assertTrue(approveSheetOpens(activity, challenge.get("id"), "Sandbox"));
            // The deny button is expected to carry no tint list of its own.
            assertNull(Members.dialog(activity).findViewById(R.id.validate_payment_deny_button).getBackgroundTintList());

            Members.tapInDialog(activity, answer[0].equals("approved") ? R.id.validate_payment_accept_button : R.id.validate_payment_deny_button);
            assertTrue(Members.until(() -> Members.shows(activity, LanguageGateway.Companion.getText(answer[1]))));
            assertEquals(answer[0], status(challenge.get("id")));
            // The sheet must close before the next round, so the next wait sees only the new
            // challenge's sheet.
            assertTrue(Members.until(() -> Members.sheet(activity) == null));
        }
    }
}
