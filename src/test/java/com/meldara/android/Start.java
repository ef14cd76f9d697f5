package com.meldara.android;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meldara.android.gateways.SessionGateway;
import com.meldara.cocoatouch.uikit.UIApplication;
import com.meldara.cocoatouch.uikit.UINavigationController;
import com.meldara.cocoatouch.uikit.UIViewController;
import com.meldara.stubserver.StubServer;
import com.sun.net.httpserver.HttpServer;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in its host: the stand-in API server on a loopback port, then the launcher
 * activity, MainStoryboard, under Robolectric. Once the screen settles it prints the texts shown
 * and saves target/screen.png. Options (system properties): deeplink (the launch intent's data
 * URI), camera.image (the image the stand-in camera sees), seed (the server's seed file).
 * Run with the command in README.md; not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    /** Runs the main looper for the given real time, in steps, so timers, animations and HTTP answers land. */
    public static void settle(long millis) throws InterruptedException {
        // Each 50 ms of the requested time advances the looper clock by 100 ms and sleeps 50 ms of
        // real time, so background HTTP threads can answer. settle(2000) is 40 steps, and
        // settle(120) rounds up to 3.
        for (long waited = 0; waited < millis; waited += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    /** Starts the stand-in server from the seed file on a free loopback port and points the app at it. */
    public static HttpServer startServer(String seed) throws Exception {
        // Port 0 lets the system pick a free port, which is read back below.
        HttpServer server = StubServer.start(0, seed);
        // Members.stop clears this again.
        System.setProperty("api.baseUrl", "http://127.0.0.1:" + server.getAddress().getPort());
        return server;
    }

    /** Starts the launcher activity with the given deep link (or none) and lets the screen settle. */
    public static MainStoryboard launch(String deeplink) throws InterruptedException {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        // Null or empty gives a plain launch without data.
        if (deeplink != null && !deeplink.isEmpty()) {
            intent.setData(Uri.parse(deeplink));
        }
        // setup drives the activity through create, start, resume and visible.
        MainStoryboard activity = Robolectric.buildActivity(MainStoryboard.class, intent).setup().get();
        settle(2000);
        return activity;
    }

    /** Starts the app as on a later start, the onboarding already seen, so that it routes to Home. */
    public static MainStoryboard launchHome(String deeplink) throws InterruptedException {
        UIApplication.activity = Robolectric.buildActivity(MainStoryboard.class).get();
        // Must come before launch, so the flag is already stored when the launch screen routes.
        SessionGateway.Companion.seenOnboarding(true);
        return launch(deeplink);
    }

    /** Calls the stand-in server's unsigned tester hook: POST with a body, else GET. */
    public static JsonObject admin(HttpServer server, String path, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getAddress().getPort() + path).openConnection();
        if (body != null) {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        // For an error status this throws an IOException instead of reading a body. The answer
        // must be a JSON object, or parsing fails.
        try (InputStream in = connection.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** The screen on top of the activity's navigation stack. */
    public static UIViewController top(MainStoryboard activity) {
        return top(activity.getNavigationController());
    }

    /** The screen on top of the navigation stack. */
    public static UIViewController top(UINavigationController navigation) {
        return navigation.lastViewController$app_prodRelease(navigation.getPushViewControllers$app_prodRelease());
    }

    @Test
    public void start() throws Exception {
        HttpServer server = startServer(System.getProperty("seed", "stubs/server-seed.json"));
        try {
            MainStoryboard activity = launch(System.getProperty("deeplink"));
            // A second wait on top of launch's own, before the screen is read.
            settle(2000);

            View window = activity.getWindow().getDecorView();
            System.out.println("Screen: " + top(activity).getClass().getSimpleName());
            Members.texts(window).stream().filter(text -> !text.isEmpty()).forEach(text -> System.out.println("  " + text));
            // The window must already have a size, since a zero width or height makes createBitmap
            // throw. The native graphics mode on the class makes drawing give real pixels.
            Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            window.draw(new Canvas(bitmap));
            // The target directory must already exist.
            try (OutputStream out = new FileOutputStream("target/screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Saved target/screen.png");
        } finally {
            // Runs even if the launch fails, so the property does not leak into later tests.
            Members.stop(server);
        }
    }
}
