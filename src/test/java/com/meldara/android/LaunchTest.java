package com.meldara.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import androidx.viewpager2.widget.ViewPager2;

import com.meldara.android.components.GetStartedView.GetStartedViewController;
import com.meldara.android.components.HomeViewController.HomeViewController;
import com.meldara.android.gateways.SessionGateway;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = Start.startServer();
    }

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty("api.baseUrl");
    }

    @Test
    public void firstStartRoutesToOnboardingAndTheNextToHome() throws Exception {
        MainStoryboard first = Start.launch(null);
        assertTrue(Start.top(first) instanceof GetStartedViewController);
        assertTrue(SessionGateway.Companion.isOnboardingSeen());
        first.finish();

        MainStoryboard next = Start.launch(null);
        assertTrue(Start.top(next) instanceof HomeViewController);
    }

    @Test
    public void onboardingShowsThreePagesAndContinueLeadsHome() throws Exception {
        MainStoryboard activity = Start.launch(null);
        assertTrue(Start.top(activity) instanceof GetStartedViewController);
        ViewPager2 pager = activity.findViewById(R.id.pager_view);
        assertEquals(3, pager.getAdapter().getItemCount());

        pager.setCurrentItem(2, false);
        Start.settle(200);
        Button skip = activity.findViewById(R.id.onboarding_skip_button);
        assertEquals(activity.getString(R.string.continueButton), skip.getText().toString());

        skip.performClick();
        Start.settle(500);
        assertTrue(Start.top(activity) instanceof HomeViewController);
    }
}
