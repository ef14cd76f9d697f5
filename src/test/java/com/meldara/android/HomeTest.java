/*
 * Drives the Home screen under Robolectric against a local HTTP server that Members.serve seeds
 * and whose members it also stores in the app, one per environment given. Each test assigns its
 * own server to the shared field and the @After stops whichever one the field holds last. Screens
 * are read through the visible texts of the home table and through the controller on top of the
 * navigation stack. Settings, member removal and the forced update are reached by tapping views by
 * id and letting the main looper settle after each tap.
 */
package com.meldara.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.google.gson.JsonObject;
import com.meldara.android.components.ForceUpdateView.ForceUpdateViewController;
import com.meldara.android.components.HomeViewController.HomeViewController;
import com.meldara.android.components.SettingsView.SettingsViewController;
import com.meldara.android.gateways.SessionGateway;
import com.meldara.android.models.member.MemberAuthenticator;
import com.sun.net.httpserver.HttpServer;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Set at the start of every test so stopServer can stop it; only one server is live at a time.
     */
    private HttpServer server;

    @After
    public void stopServer() {
        Members.stop(server);
    }

    /**
     * Texts come depth-first from visible TextViews only, so each row adds its email, its
     * environment and then its Remove label.
     */
    private static List<String> rows(MainStoryboard activity) {
        return Members.texts(activity.findViewById(R.id.home_table_view));
    }

    @Test
    public void homeListsMembersWithTheirEnvironmentOrTheEmptyViewAndEditShowsRemoveControls() throws Exception {
        server = Members.serve("2.0.0");
        // No environments were given, so no member is stored; launchHome marks the onboarding
        // seen, which routes this start to Home and its empty container.
        MainStoryboard empty = Start.launchHome(null);
        assertTrue(empty.findViewById(R.id.home_table_view_empty_container).isShown());
        assertFalse(empty.findViewById(R.id.scan_qr_code_button).isShown());
        empty.finish();
        // Stopped here because the field is reassigned next, and the @After would otherwise stop
        // only the second server.
        Members.stop(server);

        // Two environments give two server authenticators, with ids 9001 and 9002, and two stored
        // members.
        server = Members.serve("2.0.0", "Sandbox", "Production");
        // A plain launch still reaches Home because the earlier launchHome in this test already
        // stored the onboarding flag.
        MainStoryboard activity = Start.launch(null);
        assertFalse(activity.findViewById(R.id.home_table_view_empty_container).isShown());
        // Each row's Remove area waits beyond its right edge
        assertEquals(List.of(Members.EMAIL, "Sandbox", "Remove", Members.EMAIL, "Production", "Remove"), rows(activity));

        // Edit mode turns the edit button's label to Ok and slides the Remove controls in.
        Members.tap(activity, R.id.home_edit_button);
        assertTrue(Members.shows(activity, "Ok"));
        // findViewById returns the first match in the tree, which is the first row's icon; a
        // translation of 0 within half a pixel means it rests at its shown position.
        View remove = activity.findViewById(R.id.person_edit_icon_button);
        assertTrue(remove.isShown());
        assertEquals(0f, remove.getTranslationX(), 0.5f);
    }

    @Test
    public void removingAMemberDeletesItsAuthenticatorAndInvalidCredentialsRemovesItLocally() throws Exception {
        server = Members.serve("2.0.0", "Sandbox");
        // An authenticator the server doesn't know answers invalidCredentials
        SessionGateway.Companion.addNewMemberAuthenticator(new MemberAuthenticator("bo@acme.test", "5", "Production", "1"));
        MainStoryboard activity = Start.launchHome(null);
        Members.tap(activity, R.id.home_edit_button);

        // Each pass removes whichever member is in the first row and waits for the stored list to
        // shrink, first to 1 and then to 0.
        for (int left = 1; left >= 0; left--) {
            Members.tap(activity, R.id.person_edit_icon_button);
            Members.tap(activity, R.id.person_delete_container);
            Members.tapInDialog(activity, R.id.remove_member_remove_button);
            // Copied because the lambda below can capture only an effectively final local.
            int count = left;
            assertTrue(Members.until(() -> SessionGateway.Companion.getMembers().size() == count));
        }
        // A null body makes this a GET; the server was seeded with a single authenticator, so
        // index 0 is the Sandbox one.
        JsonObject authenticator = Start.admin(server, "/admin/state", null).getAsJsonArray("authenticators").get(0).getAsJsonObject();
        assertEquals("deleted", authenticator.get("status").getAsString());
        assertTrue(rows(activity).isEmpty());
    }

    @Test
    public void settingsKeepTheBiometricsSwitchShowTheVersionAndGoBackHome() throws Exception {
        server = Members.serve("2.0.0");
        MainStoryboard activity = Start.launchHome(null);
        Members.tap(activity, R.id.home_settings_button);
        // The server's minimum of 2.0.0 is below the 2.0.1 the app shows, so no forced update
        // covers the screen.
        assertTrue(Members.shows(activity, "Version 2.0.1"));
        // Turns biometrics on, as the later checks expect the stored choice to be true.
        Members.tap(activity, R.id.option_switch);
        Members.tap(activity, R.id.config_back_button);
        assertTrue(Start.top(activity) instanceof HomeViewController);

        // A new Settings screen reads the stored choice; the system back press also leads Home
        Members.tap(activity, R.id.home_settings_button);
        assertTrue(Start.top(activity) instanceof SettingsViewController);
        assertTrue(((CompoundButton) activity.findViewById(R.id.option_switch)).isChecked());
        assertTrue(SessionGateway.Companion.isFaceIdEnable());
        activity.onBackPressed();
        // Gives the navigation transition time to finish before the stack is read.
        Start.settle(500);
        assertTrue(Start.top(activity) instanceof HomeViewController);
    }

    @Test
    public void anOutdatedVersionLeadsToTheForcedUpdateWhoseButtonOpensTheStore() throws Exception {
        // A minimum version above the app's pushes the forced update screen once the server's
        // answer arrives, which is why the check polls for up to ten seconds.
        server = Members.serve("9.0.0");
        MainStoryboard activity = Start.launchHome(null);
        assertTrue(Members.until(() -> Start.top(activity) instanceof ForceUpdateViewController));

        Members.tap(activity, R.id.force_update_button);
        // Robolectric records the started intent instead of opening it; the test expects a VIEW
        // intent for the app's own store listing.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.meldara.android", store.getDataString());
    }
}
