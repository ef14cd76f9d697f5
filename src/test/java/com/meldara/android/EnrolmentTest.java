package com.meldara.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.meldara.android.components.BaseModalView.BaseModalViewController;
import com.meldara.android.components.DevModeInfoView.DevModeInfoViewController;
import com.meldara.android.components.SignInLogin.SignInLoginViewController;
import com.meldara.android.components.SignInWorkspaceView.SignInWorkspaceViewController;
import com.meldara.android.gateways.ChallengeGateway;
import com.meldara.android.gateways.LanguageGateway;
import com.meldara.android.utils.BottomSheetView.BottomSheetViewController;
import com.meldara.cocoatouch.uikit.UINavigationController;
import com.meldara.cocoatouch.uikit.UITextField;
import com.meldara.cocoatouch.uikit.UIViewController;
import com.sun.net.httpserver.HttpServer;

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
        server = Start.startServer();
        activity = Start.launchHome(null);
        activity.findViewById(R.id.add_email_button).performClick();
        Start.settle(500);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** The screen on top of the open modal's stack. */
    private UIViewController modalTop() {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseModalViewController) {
                UINavigationController navigation = ((BaseModalViewController) fragment).getViewController().getNavigationController();
                return navigation.lastViewController$app_prodRelease(navigation.getPushViewControllers$app_prodRelease());
            }
        }
        return null;
    }

    /** The screen in the open bottom sheet. */
    private UIViewController sheet() {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BottomSheetViewController) {
                return ((BottomSheetViewController) fragment).getViewController();
            }
        }
        return null;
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

    private void lookUp(String workspace) throws InterruptedException {
        SignInWorkspaceViewController screen = (SignInWorkspaceViewController) modalTop();
        screen.getWorkspaceTextField().setText("");
        type(screen.getWorkspaceTextField(), workspace);
        screen.getNextButton().widget.performClick();
        Start.settle(1000);
    }

    @Test
    public void workspaceLookupLeadsToSignInAndOffersSandbox() throws Exception {
        String notFound = LanguageGateway.Companion.getText("usernameNotFound");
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
        assertTrue(modalTop() instanceof SignInLoginViewController);
    }
}
