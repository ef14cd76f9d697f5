/*
 * Covers how the app routes on start, using a fresh server from the stock seed before each test
 * and stopping it after. A first start goes to onboarding and marks it seen, so any later start
 * goes to Home, or to the launch screen with a biometric prompt when that option is stored.
 * ShadowBiometricPrompt completes each prompt with success or an error. The first test also pins
 * down that NotificationCenter's argumentless removeObserver clears observers registered earlier.
 */
package com.meldara.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.hardware.biometrics.BiometricPrompt;
import android.widget.Button;

import androidx.viewpager2.widget.ViewPager2;

import com.meldara.android.components.GetStartedView.GetStartedViewController;
import com.meldara.android.components.HomeViewController.HomeViewController;
import com.meldara.android.components.LaunchViewController.LaunchViewController;
import com.meldara.android.gateways.SessionGateway;
import com.meldara.cocoatouch.foundation.NotificationCenter;
import com.meldara.cocoatouch.uikit.UIApplication;
import com.sun.net.httpserver.HttpServer;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBiometricPrompt;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = Start.startServer("stubs/server-seed.json");
    }

    @After
    public void stopServer() {
        Members.stop(server);
    }

    @Test
    public void firstStartRoutesToOnboardingAndTheNextToHome() throws Exception {
        // No onboarding flag is stored yet, so this start shows GetStarted.
        MainStoryboard first = Start.launch(null);
        assertTrue(Start.top(first) instanceof GetStartedViewController);
        // Merely reaching GetStarted stores the flag, so the next launch goes to Home without the
        // onboarding being finished.
        assertTrue(SessionGateway.Companion.isOnboardingSeen());
        first.finish();

        MainStoryboard next = Start.launch(null);
        assertTrue(Start.top(next) instanceof HomeViewController);

        // The removeObserver that the routes call detaches every observer added before it
        AtomicInteger heard = new AtomicInteger();
        // The observer is a Kotlin function returning Unit, hence the explicit Unit.INSTANCE.
        NotificationCenter.addObserver("newMemberAuthenticator", () -> { heard.incrementAndGet(); return Unit.INSTANCE; });
        NotificationCenter.addObserver("newMemberAuthenticator", () -> { heard.incrementAndGet(); return Unit.INSTANCE; });
        NotificationCenter.Companion.removeObserver();
        NotificationCenter.post("newMemberAuthenticator");
        // Gives any delivery time to land; a count of 0 shows neither observer ran.
        Start.settle(100);
        assertEquals(0, heard.get());
    }

    @Test
    public void onboardingShowsThreePagesAndContinueLeadsHome() throws Exception {
        MainStoryboard activity = Start.launch(null);
        assertTrue(Start.top(activity) instanceof GetStartedViewController);
        ViewPager2 pager = activity.findViewById(R.id.pager_view);
        assertEquals(3, pager.getAdapter().getItemCount());

        // Jumps to the third page (index 2) without animation; the settle lets the page callback
        // relabel the skip button as Continue.
        pager.setCurrentItem(2, false);
        Start.settle(200);
        Button skip = activity.findViewById(R.id.onboarding_skip_button);
        assertEquals(activity.getString(R.string.continueButton), skip.getText().toString());

        skip.performClick();
        Start.settle(500);
        assertTrue(Start.top(activity) instanceof HomeViewController);
    }

    @Test
    public void withBiometricsOnTheStartAsksFirstAndSuccessLeadsHomeAnErrorRoutesAndCancelCloses() throws Exception {
        // Set before the SessionGateway calls, in the same way Start.launchHome does, so the
        // stored flags persist across the three launches below.
        UIApplication.activity = Robolectric.buildActivity(MainStoryboard.class).get();
        SessionGateway.Companion.seenOnboarding(true);
        SessionGateway.Companion.saveFaceIdEnable(true);

        MainStoryboard unlocked = Start.launch(null);
        // With biometrics on, the launch screen stays on top while the prompt is pending.
        assertTrue(Start.top(unlocked) instanceof LaunchViewController);
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        Start.settle(1000);
        assertTrue(Start.top(unlocked) instanceof HomeViewController);
        unlocked.finish();

        MainStoryboard fallback = Start.launch(null);
        // A lockout error still ends at Home, after a longer settle than the success case.
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT, "");
        Start.settle(2000);
        assertTrue(Start.top(fallback) instanceof HomeViewController);
        fallback.finish();

        MainStoryboard canceled = Start.launch(null);
        // A user cancel closes the activity instead of routing anywhere.
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, "");
        Start.settle(500);
        assertTrue(canceled.isFinishing());
    }
}
