package com.meldara.android;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meldara.android.gateways.SessionGateway;
import com.meldara.android.models.member.MemberAuthenticator;
import com.meldara.android.utils.BottomSheetView.BottomSheetViewController;
import com.meldara.cocoatouch.uikit.UIApplication;
import com.meldara.cocoatouch.uikit.UIViewController;
import com.starkbank.ellipticcurve.PrivateKey;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/**
 * Members already enrolled, as after J8: the stand-in server knows an authenticator of
 * ana@acme.test per environment given, and the app keeps the matching member and key. Also finds
 * what the app shows (texts, dialogs and bottom sheets) and taps it.
 */
public final class Members {
    public static final String EMAIL = "ana@acme.test";

    /** Starts the server from the stock seed with the given minimum version and one authenticator per environment, stored in the app. */
    public static HttpServer serve(String minVersion, String... environments) throws Exception {
        // The path is relative, so it resolves against the working directory, which must be the
        // project root.
        JsonObject seed = JsonParser.parseString(Files.readString(Path.of("stubs/server-seed.json"))).getAsJsonObject();
        seed.addProperty("minVersion", minVersion);
        JsonArray authenticators = new JsonArray();
        // Set ahead of the gateway calls in the loop, as SessionGatewayTest does before its own.
        UIApplication.context = RuntimeEnvironment.getApplication();
        for (String environment : environments) {
            PrivateKey key = new PrivateKey();
            // The size is read before the add, so ids count up from 9001 in the order given:
            // ("Sandbox", "Production") gives 9001 and 9002.
            String id = String.valueOf(9001 + authenticators.size());
            JsonObject authenticator = new JsonObject();
            authenticator.addProperty("id", id);
            authenticator.addProperty("workspaceId", "5656");
            authenticator.addProperty("email", EMAIL);
            authenticator.addProperty("environment", environment);
            // The server gets the public half and the app gets the secret of the same key, so
            // requests the app signs verify on the server.
            authenticator.addProperty("publicKey", key.publicKey().toPem());
            authenticators.add(authenticator);
            // The gateway replaces a member with the same email and environment. A repeated
            // environment therefore leaves only its last key in the app, while the server keeps
            // every authenticator.
            SessionGateway.Companion.addNewMemberAuthenticator(new MemberAuthenticator(EMAIL, key.secret.toString(), environment, id));
        }
        seed.add("authenticators", authenticators);
        File file = File.createTempFile("seed", ".json");
        file.deleteOnExit();
        Files.writeString(file.toPath(), seed.toString(), StandardCharsets.UTF_8);
        HttpServer server = Start.startServer(file.getPath());
        // Granted up front, so the app finds the camera permission already given.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        return server;
    }

    public static void stop(HttpServer server) {
        server.stop(0);
        // Undoes startServer's property, so later tests use the app's own URLs.
        System.clearProperty("api.baseUrl");
    }

    /** Lets the app run until the condition holds, at most ten seconds; answers whether it holds. */
    public static boolean until(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before each step. 100 steps of settle(100) sleep 100 ms each,
        // so the wait is about ten seconds of real time.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Start.settle(100);
        }
        // Checked once more, so a condition that turns true on the last step still counts.
        return condition.getAsBoolean();
    }

    /** The texts of the visible text views under the view. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Invisible and gone views are skipped, along with everything under them.
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView) {
                // A parent's own text comes before its children's texts, depth first.
                texts.add(((TextView) view).getText().toString());
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Whether the activity's window shows the text, e.g. in a snackbar. */
    public static boolean shows(MainStoryboard activity, String text) {
        // Only an exact whole text matches, not part of one.
        return texts(activity.getWindow().getDecorView()).contains(text);
    }

    /** The topmost showing modal or sheet of the kind, or null. */
    public static <T extends DialogFragment> T showing(MainStoryboard activity, Class<T> kind) {
        T top = null;
        // Only the activity's own fragments are searched, not child fragments. The last showing
        // match in the list is taken as the topmost.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (kind.isInstance(fragment) && kind.cast(fragment).getDialog() != null && kind.cast(fragment).getDialog().isShowing()) {
                top = kind.cast(fragment);
            }
        }
        return top;
    }

    /** The dialog of the topmost modal or sheet that is showing, or null. */
    public static Dialog dialog(MainStoryboard activity) {
        DialogFragment top = showing(activity, DialogFragment.class);
        return top == null ? null : top.getDialog();
    }

    /** The screen shown in the topmost bottom sheet, or null. */
    public static UIViewController sheet(MainStoryboard activity) {
        // Only bottom sheets are looked at, so a modal above a sheet still gives the sheet's
        // screen.
        BottomSheetViewController top = showing(activity, BottomSheetViewController.class);
        return top == null ? null : top.getViewController();
    }

    /** Taps the view with the id in the activity. */
    public static void tap(MainStoryboard activity, int id) throws InterruptedException {
        activity.findViewById(id).performClick();
        Start.settle(500);
    }

    /** Taps the view with the id in the topmost modal or sheet. */
    public static void tapInDialog(MainStoryboard activity, int id) throws InterruptedException {
        // With nothing showing, dialog gives null and this throws.
        dialog(activity).findViewById(id).performClick();
        Start.settle(300);
    }
}
