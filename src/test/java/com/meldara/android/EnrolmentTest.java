/*
 * Robolectric tests of adding a member from Home's add button: before each test a local HTTP
 * server is started from a seed JSON file and Home is launched, and after it the server is
 * stopped. Helpers drive the add-member modal through workspace lookup, sign-in and six-box token
 * entry, always reading the screen on top of the modal's navigation stack. The server's
 * /admin/state endpoint supplies pending challenges with their tokens and the registered
 * authenticators, which the tests compare with the app's model, its keychain, shown texts, sheets
 * and started intents.
 */
package com.meldara.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.meldara.android.components.BaseModalView.BaseModalViewController;
import com.meldara.android.components.DevModeInfoView.DevModeInfoViewController;
import com.meldara.android.components.NoAccessToDeviceInfoViewController.NoAccessToDeviceInfoViewController;
import com.meldara.android.components.RemoveMemberInstructionView.RemoveMemberInstructionViewController;
import com.meldara.android.components.SignInLogin.SignInLoginViewController;
import com.meldara.android.components.SignInWorkspaceView.SignInWorkspaceViewController;
import com.meldara.android.components.UnauthorizedView.UnauthorizedViewController;
import com.meldara.android.components.ValidateTokenView.ValidateTokenViewController;
import com.meldara.android.gateways.ChallengeGateway;
import com.meldara.android.gateways.LanguageGateway;
import com.meldara.android.models.challenge.ChallengeType;
import com.meldara.android.models.member.MemberAuthenticator;
import com.meldara.android.models.member.MemberAuthenticatorList;
import com.meldara.android.utils.Keychain;
import com.meldara.cocoatouch.uikit.UITextField;
import com.meldara.cocoatouch.uikit.UIViewController;
import com.meldara.cocoatouch.uikit.UIViewHolder;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.BigInteger;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Adding a member (J5-J9), driven from Home's add button against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class EnrolmentTest {
    private HttpServer server;
    /**
     * Set afresh for each test; every helper reads its modal, sheets and texts through it.
     */
    private MainStoryboard activity;

    @Before
    public void start() throws Exception {
        // The stand-in's seed plus bo@acme.test, who already has an authenticator in Production.
        server = Start.startServer("src/test/resources/enrolment-seed.json");
        activity = Start.launchHome(null);
    }

    @After
    public void stopServer() {
        Members.stop(server);
    }

    /** The screen on top of the open modal's stack. */
    private UIViewController modalTop() {
        BaseModalViewController modal = Members.showing(activity, BaseModalViewController.class);
        // Null when no modal is open; otherwise the top controller of the modal's own navigation
        // stack, not of Home's.
        return modal == null ? null : Start.top(modal.getViewController().getNavigationController());
    }

    /** Whether a visible text view in the activity or its topmost modal or sheet shows the text. */
    private boolean shows(String text) {
        Dialog dialog = Members.dialog(activity);
        // The activity is checked first; with no dialog open the second check is skipped, and
        // otherwise every text in the dialog's decor view is searched.
        return Members.shows(activity, text) || dialog != null && Members.texts(dialog.getWindow().getDecorView()).contains(text);
    }

    /** Waits until the open modal asks for the token of the type; answers whether it does. */
    private boolean asks(ChallengeType type) throws InterruptedException {
        // Both the screen class and its challenge type must match in one poll, so an email token
        // screen still on top does not satisfy a wait for the phone step.
        return Members.until(() -> modalTop() instanceof ValidateTokenViewController && ((ValidateTokenViewController) modalTop()).getType() == type);
    }

    /** Types into a field as a user would, through its delegate. */
    private static void type(UITextField field, String text) {
        ((EditText) field.widget).append(text);
    }

    private void lookUp(String workspace) {
        SignInWorkspaceViewController screen = (SignInWorkspaceViewController) modalTop();
        // Clearing through setText does not reach textFieldShouldChange, because the field skips
        // the delegate for code-set text; only the typed part is filtered.
        screen.getWorkspaceTextField().setText("");
        type(screen.getWorkspaceTextField(), workspace);
        // Tapping Next starts the lookup; callers wait for its outcome themselves.
        screen.getNextButton().widget.performClick();
    }

    /** From Home's add button: the workspace "acme", then the e-mail and password, until the server has answered. */
    private void signIn(String email, String password) throws InterruptedException {
        Members.tap(activity, R.id.add_email_button);
        lookUp("acme");
        // The lookup of acme must succeed before the login screen's fields are read.
        assertTrue(Members.until(() -> modalTop() instanceof SignInLoginViewController));
        SignInLoginViewController screen = (SignInLoginViewController) modalTop();
        type(screen.getEmailTextField(), email);
        type(screen.getPasswordTextField(), password);
        screen.getNextButton().widget.performClick();
        // Two outcomes end the wait: the token screen, or the modal closed with the Unauthorized
        // sheet shown; anything else fails the assertion.
        assertTrue(Members.until(() -> modalTop() instanceof ValidateTokenViewController
                || modalTop() == null && Members.sheet(activity) instanceof UnauthorizedViewController));
    }

    /** The stand-in's newest pending challenge of the type, with the token it sent. */
    private JsonObject pending(String type) throws IOException {
        JsonObject found = null;
        for (JsonElement challenge : Start.admin(server, "/admin/state", null).getAsJsonArray("challenges")) {
            JsonObject c = challenge.getAsJsonObject();
            if (c.get("type").getAsString().equals(type) && c.get("status").getAsString().equals("pending")) {
                // Later matches overwrite earlier ones, so the last pending challenge of the type
                // in the server's list is returned, or null if there is none.
                found = c;
            }
        }
        return found;
    }

    /** Types the token one character a box; the sixth submits it. */
    private void enterToken(String token) {
        ValidateTokenViewController screen = (ValidateTokenViewController) modalTop();
        UITextField[] boxes = {screen.getFirstTokenNumber(), screen.getSecondTokenNumber(), screen.getThirdTokenNumber(),
                screen.getFourthTokenNumber(), screen.getFifthTokenNumber(), screen.getSixthTokenNumber()};
        // The token needs at least six characters or substring throws; each box is emptied first
        // so it holds exactly one character.
        for (int i = 0; i < 6; i++) {
            boxes[i].setText("");
            type(boxes[i], token.substring(i, i + 1));
        }
    }

    @Test
    public void workspaceLookupLeadsToSignInAndOffersSandbox() throws Exception {
        String notFound = LanguageGateway.Companion.getText("usernameNotFound");
        Members.tap(activity, R.id.add_email_button);
        // A blank workspace is expected to yield the not-found message with an empty name
        // substituted.
        lookUp("  ");
        assertTrue(Members.until(() -> shows(notFound.replace("{username}", ""))));
        lookUp("nobody");
        assertTrue(Members.until(() -> shows(notFound.replace("{username}", "nobody"))));

        SignInWorkspaceViewController screen = (SignInWorkspaceViewController) modalTop();
        // Flipping the option switch moves the model to Sandbox and changes the domain suffix
        // shown.
        screen.getOptionSwitch().getSwitch().performClick();
        assertEquals("Sandbox", ChallengeGateway.Companion.getModel().getEnvironment());
        assertEquals(".sandbox.service.example", screen.getDomainLabel().getText());

        screen.getDevEnvLabel().widget.performClick();
        assertTrue(Members.until(() -> Members.sheet(activity) instanceof DevModeInfoViewController));
        ((DevModeInfoViewController) Members.sheet(activity)).getKnowMoreButton().widget.performClick();
        // The Know more button must start an activity whose data is the Sandbox information page.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://vendor.example/sandbox", started.getDataString());

        lookUp("acme");
        assertTrue(Members.until(() -> modalTop() instanceof SignInLoginViewController));
        // The login screen shows the typed workspace joined to the Sandbox domain.
        assertEquals("acme.sandbox.service.example", ((SignInLoginViewController) modalTop()).getWorkspaceLabel().getText());
    }

    @Test
    public void signInStartsTheEmailChallengeOrSendsAnEnrolledMemberToHelp() throws Exception {
        signIn("bo@acme.test", "secret2");
        // A member already enrolled in Production gets no token screen: the modal closes and the
        // Unauthorized sheet opens.
        assertNull(modalTop());
        assertTrue(Members.sheet(activity) instanceof UnauthorizedViewController);

        signIn("ana@acme.test", "secret1");
        ValidateTokenViewController screen = (ValidateTokenViewController) modalTop();
        assertEquals(ChallengeType.email, screen.getType());
        assertEquals("Code sent to a***@acme.test", screen.getSubtitleLabel().getText());
        // The model keeps the id of the email challenge the server just created.
        assertEquals(pending("email").get("id").getAsString(), ChallengeGateway.Companion.getModel().getEmailChallengeId());
    }

    @Test
    public void emailTokenLeadsToThePhoneTokenWithWrongTokensAndResend() throws Exception {
        signIn("ana@acme.test", "secret1");
        JsonObject first = pending("email");
        // Picks a six-letter token certain to differ from the one sent, so the wrong-code message
        // must appear.
        enterToken(first.get("token").getAsString().equals("AAAAAA") ? "BBBBBB" : "AAAAAA");
        assertTrue(Members.until(() -> shows("Wrong code")));

        ValidateTokenViewController screen = (ValidateTokenViewController) modalTop();
        // Advancing the main looper by 61 seconds lets the resend button appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(screen.getResendButton().widget.isShown());
        screen.getResendButton().widget.performClick();
        // Waits until the model's email challenge id changes; the assertions below check the
        // outcome.
        Members.until(() -> !first.get("id").getAsString().equals(ChallengeGateway.Companion.getModel().getEmailChallengeId()));
        JsonObject resent = pending("email");
        assertNotEquals(first.get("id"), resent.get("id"));
        assertEquals(resent.get("id").getAsString(), ChallengeGateway.Companion.getModel().getEmailChallengeId());

        // The lowercased token must still be accepted and lead to the phone step.
        enterToken(resent.get("token").getAsString().toLowerCase());
        assertTrue(asks(ChallengeType.phone));
        ValidateTokenViewController phone = (ValidateTokenViewController) modalTop();
        assertEquals(ChallengeType.phone, phone.getType());
        assertEquals("Code sent to ***4321", phone.getSubtitleLabel().getText());
    }

    @Test
    public void phoneTokenRegistersTheDeviceAndHomeListsTheMember() throws Exception {
        signIn("ana@acme.test", "secret1");
        enterToken(pending("email").get("token").getAsString());
        assertTrue(asks(ChallengeType.phone));
        enterToken(pending("phone").get("token").getAsString());
        // The wait's result is not asserted here; the assertions below do that.
        Members.until(() -> modalTop() == null && Members.shows(activity, "ana@acme.test"));

        assertNull(modalTop());
        JsonArray authenticators = Start.admin(server, "/admin/state", null).getAsJsonArray("authenticators");
        // The last authenticator in the server's list is taken as the one just registered.
        JsonObject registered = authenticators.get(authenticators.size() - 1).getAsJsonObject();
        // Reads the first member saved in the keychain, which must match the server's record.
        MemberAuthenticator member = Keychain.Companion.getStandard().get("members", MemberAuthenticatorList.class).getMembers().get(0);
        assertEquals("ana@acme.test", member.getEmail());
        assertEquals("Production", member.getEnvironment());
        assertEquals(registered.get("id").getAsString(), member.getAuthenticatorId());
        // Throws NumberFormatException, failing the test, unless the secret is a decimal integer.
        new BigInteger(member.getSecret()); // the key's secret, in decimal
        assertTrue(Members.shows(activity, "ana@acme.test"));
    }

    @Test
    public void unauthorizedSheetLeadsToTheRemovalStepsOrHelpByMail() throws Exception {
        signIn("bo@acme.test", "secret2");
        // Row 0 must close the sheet and push the removal instructions onto Home's stack.
        clickRow(0);
        Members.until(() -> Members.sheet(activity) == null && Start.top(activity) instanceof RemoveMemberInstructionViewController);
        assertNull(Members.sheet(activity));
        assertTrue(Start.top(activity) instanceof RemoveMemberInstructionViewController);

        signIn("bo@acme.test", "secret2");
        // Row 1 must open the no-access sheet, whose help button starts a chooser wrapping a
        // mailto intent.
        clickRow(1);
        assertTrue(Members.until(() -> Members.sheet(activity) instanceof NoAccessToDeviceInfoViewController));
        ((NoAccessToDeviceInfoViewController) Members.sheet(activity)).getHelpButton().widget.performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto", mail.getScheme());
        assertEquals("help@support.example", mail.getData().getSchemeSpecificPart());
    }

    /** Taps a row of the Unauthorized sheet. */
    private void clickRow(int row) {
        // The row's view holder must already be laid out, or findViewHolderForAdapterPosition
        // returns null; clicking its container runs whatever click listener the row carries.
        RecyclerView rows = ((UnauthorizedViewController) Members.sheet(activity)).getTableView().getRecyclerView();
        ((UIViewHolder) rows.findViewHolderForAdapterPosition(row)).container.performClick();
    }
}
