package com.meldara.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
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
import com.meldara.android.utils.BottomSheetView.BottomSheetViewController;
import com.meldara.android.utils.Keychain;
import com.meldara.cocoatouch.uikit.UINavigationController;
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
    private MainStoryboard activity;

    @Before
    public void start() throws Exception {
        // The stand-in's seed plus bo@acme.test, who already has an authenticator in Production.
        System.setProperty("seed", "src/test/resources/enrolment-seed.json");
        server = Start.startServer();
        System.clearProperty("seed");
        activity = Start.launchHome(null);
    }

    @After
    public void stopServer() {
        Members.stop(server);
    }

    /** The screen on top of the open modal's stack. */
    private UIViewController modalTop() {
        UIViewController top = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseModalViewController) {
                UINavigationController navigation = ((BaseModalViewController) fragment).getViewController().getNavigationController();
                top = navigation.lastViewController$app_prodRelease(navigation.getPushViewControllers$app_prodRelease());
            }
        }
        return top;
    }

    /** The screen in the open bottom sheet. */
    private UIViewController sheet() {
        UIViewController top = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BottomSheetViewController) {
                top = ((BottomSheetViewController) fragment).getViewController();
            }
        }
        return top;
    }

    /** Whether a visible text view in the activity or one of its dialogs shows the text. */
    private boolean shows(String text) {
        if (shows(activity.getWindow().getDecorView(), text)) {
            return true;
        }
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null
                    && shows(((DialogFragment) fragment).getDialog().getWindow().getDecorView(), text)) {
                return true;
            }
        }
        return false;
    }

    private static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Types into a field as a user would, through its delegate. */
    private static void type(UITextField field, String text) {
        ((EditText) field.widget).append(text);
    }

    private void add() throws InterruptedException {
        activity.findViewById(R.id.add_email_button).performClick();
        Start.settle(500);
    }

    private void lookUp(String workspace) throws InterruptedException {
        SignInWorkspaceViewController screen = (SignInWorkspaceViewController) modalTop();
        screen.getWorkspaceTextField().setText("");
        type(screen.getWorkspaceTextField(), workspace);
        screen.getNextButton().widget.performClick();
        Start.settle(1000);
    }

    /** From Home's add button: the workspace "acme", then the e-mail and password. */
    private void signIn(String email, String password) throws InterruptedException {
        add();
        lookUp("acme");
        SignInLoginViewController screen = (SignInLoginViewController) modalTop();
        type(screen.getEmailTextField(), email);
        type(screen.getPasswordTextField(), password);
        screen.getNextButton().widget.performClick();
        Start.settle(1500);
    }

    /** The stand-in's newest pending challenge of the type, with the token it sent. */
    private JsonObject pending(String type) throws IOException {
        JsonObject found = null;
        for (JsonElement challenge : Start.admin(server, "/admin/state", null).getAsJsonArray("challenges")) {
            JsonObject c = challenge.getAsJsonObject();
            if (c.get("type").getAsString().equals(type) && c.get("status").getAsString().equals("pending")) {
                found = c;
            }
        }
        return found;
    }

    /** Types the token one character a box; the sixth submits it. */
    private void enterToken(String token) throws InterruptedException {
        ValidateTokenViewController screen = (ValidateTokenViewController) modalTop();
        UITextField[] boxes = {screen.getFirstTokenNumber(), screen.getSecondTokenNumber(), screen.getThirdTokenNumber(),
                screen.getFourthTokenNumber(), screen.getFifthTokenNumber(), screen.getSixthTokenNumber()};
        for (int i = 0; i < 6; i++) {
            boxes[i].setText("");
            type(boxes[i], token.substring(i, i + 1));
        }
        Start.settle(1000);
    }

    @Test
    public void workspaceLookupLeadsToSignInAndOffersSandbox() throws Exception {
        String notFound = LanguageGateway.Companion.getText("usernameNotFound");
        add();
        lookUp("  ");
        assertTrue(shows(notFound.replace("{username}", "")));
        lookUp("nobody");
        assertTrue(shows(notFound.replace("{username}", "nobody")));

        SignInWorkspaceViewController screen = (SignInWorkspaceViewController) modalTop();
        screen.getOptionSwitch().getSwitch().performClick();
        assertEquals("Sandbox", ChallengeGateway.Companion.getModel().getEnvironment());
        assertEquals(".sandbox.service.example", screen.getDomainLabel().getText());

        screen.getDevEnvLabel().widget.performClick();
        Start.settle(500);
        ((DevModeInfoViewController) sheet()).getKnowMoreButton().widget.performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://vendor.example/sandbox", started.getDataString());

        lookUp("acme");
        assertEquals("acme.sandbox.service.example", ((SignInLoginViewController) modalTop()).getWorkspaceLabel().getText());
    }

    @Test
    public void signInStartsTheEmailChallengeOrSendsAnEnrolledMemberToHelp() throws Exception {
        signIn("bo@acme.test", "secret2");
        assertNull(modalTop());
        assertTrue(sheet() instanceof UnauthorizedViewController);

        signIn("ana@acme.test", "secret1");
        ValidateTokenViewController screen = (ValidateTokenViewController) modalTop();
        assertEquals(ChallengeType.email, screen.getType());
        assertEquals("Code sent to a***@acme.test", screen.getSubtitleLabel().getText());
        assertEquals(pending("email").get("id").getAsString(), ChallengeGateway.Companion.getModel().getEmailChallengeId());
    }

    @Test
    public void emailTokenLeadsToThePhoneTokenWithWrongTokensAndResend() throws Exception {
        signIn("ana@acme.test", "secret1");
        JsonObject first = pending("email");
        enterToken(first.get("token").getAsString().equals("AAAAAA") ? "BBBBBB" : "AAAAAA");
        assertTrue(shows("Wrong code"));

        ValidateTokenViewController screen = (ValidateTokenViewController) modalTop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(screen.getResendButton().widget.isShown());
        screen.getResendButton().widget.performClick();
        Start.settle(1000);
        JsonObject resent = pending("email");
        assertNotEquals(first.get("id"), resent.get("id"));
        assertEquals(resent.get("id").getAsString(), ChallengeGateway.Companion.getModel().getEmailChallengeId());

        enterToken(resent.get("token").getAsString().toLowerCase());
        ValidateTokenViewController phone = (ValidateTokenViewController) modalTop();
        assertEquals(ChallengeType.phone, phone.getType());
        assertEquals("Code sent to ***4321", phone.getSubtitleLabel().getText());
    }

    @Test
    public void phoneTokenRegistersTheDeviceAndHomeListsTheMember() throws Exception {
        signIn("ana@acme.test", "secret1");
        enterToken(pending("email").get("token").getAsString());
        enterToken(pending("phone").get("token").getAsString());
        Start.settle(1000);

        assertNull(modalTop());
        JsonArray authenticators = Start.admin(server, "/admin/state", null).getAsJsonArray("authenticators");
        JsonObject registered = authenticators.get(authenticators.size() - 1).getAsJsonObject();
        MemberAuthenticator member = Keychain.Companion.getStandard().get("members", MemberAuthenticatorList.class).getMembers().get(0);
        assertEquals("ana@acme.test", member.getEmail());
        assertEquals("Production", member.getEnvironment());
        assertEquals(registered.get("id").getAsString(), member.getAuthenticatorId());
        new BigInteger(member.getSecret()); // the key's secret, in decimal
        assertTrue(shows(activity.getWindow().getDecorView(), "ana@acme.test"));
    }

    @Test
    public void unauthorizedSheetLeadsToTheRemovalStepsOrHelpByMail() throws Exception {
        signIn("bo@acme.test", "secret2");
        clickRow(0);
        assertNull(sheet());
        assertTrue(Start.top(activity) instanceof RemoveMemberInstructionViewController);

        signIn("bo@acme.test", "secret2");
        clickRow(1);
        ((NoAccessToDeviceInfoViewController) sheet()).getHelpButton().widget.performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto", mail.getScheme());
        assertEquals("help@support.example", mail.getData().getSchemeSpecificPart());
    }

    /** Taps a row of the Unauthorized sheet. */
    private void clickRow(int row) throws InterruptedException {
        RecyclerView rows = ((UnauthorizedViewController) sheet()).getTableView().getRecyclerView();
        ((UIViewHolder) rows.findViewHolderForAdapterPosition(row)).container.performClick();
        Start.settle(1000);
    }
}
