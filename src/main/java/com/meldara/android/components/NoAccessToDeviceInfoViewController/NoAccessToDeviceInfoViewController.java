/*
 * Shows a screen with a title, a subtitle and a help button, all filled from localized texts once
 * the view has loaded. Tapping the help button builds a mailto intent for a fixed support mailbox
 * and opens the system chooser through the application-wide context. Views are bound through the
 * IBOutlet annotations, and the getters throw while an outlet is still unbound, so text may only
 * be set once loading has finished.
 */
package com.meldara.android.components.NoAccessToDeviceInfoViewController;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.meldara.android.R;
import com.meldara.android.gateways.LanguageGateway;
import com.meldara.android.utils.theme.ThemedViewController;
import com.meldara.cocoatouch.annotation.IBAction;
import com.meldara.cocoatouch.annotation.IBOutlet;
import com.meldara.cocoatouch.uikit.UIApplication;
import com.meldara.cocoatouch.uikit.UIButton;
import com.meldara.cocoatouch.uikit.UIControlState;
import com.meldara.cocoatouch.uikit.UILabel;

import kotlin.jvm.internal.Intrinsics;

public final class NoAccessToDeviceInfoViewController extends ThemedViewController {
    @IBOutlet(R.id.no_access_to_device_info_view_help_button)
    public UIButton helpButton;
    @IBOutlet(R.id.no_access_to_device_info_view_title)
    public UILabel titleLabel;
    @IBOutlet(R.id.no_access_to_device_info_view_subtitle)
    public UILabel subtitleLabel;

    @IBAction(R.id.no_access_to_device_info_view_help_button)
    public final void createEmail(UIButton sender) {
        // Fails fast with an exception if the bound button passes no sender.
        Intrinsics.checkNotNullParameter(sender, "sender");
        // ACTION_SENDTO with a mailto URI restricts the targets to apps that can compose email,
        // and the recipient comes from the scheme-specific part; the fragment is null.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
        "mailto", "help@support.example", null));
        // The context comes from a static field on UIApplication rather than from this controller,
        // so it must have been set before the button can be tapped.
        Context context = UIApplication.context;
        Intrinsics.checkNotNull(context);
        // A null chooser title leaves the system default heading; the chooser lets the user pick
        // the mail app on each tap instead of using a remembered default.
        context.startActivity(Intent.createChooser(intent, null));
    }

    @Override
    public void viewDidLoad() {
        // The base setup runs before the labels are filled, and the outlets must already be bound
        // here, since the getters used by setLanguage throw on null.
        super.viewDidLoad();
        setLanguage();
    }

    /**
     * Returns the bound label or throws UninitializedPropertyAccessException; the throw null after
     * it is never reached, because the call before it always throws.
     */
    public final UILabel getTitleLabel() {
        UILabel titleLabel = this.titleLabel;
        if (titleLabel != null) {
            return titleLabel;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("titleLabel");
            throw null;
        }
    }

    /**
     * Null is rejected, so once an outlet is set it cannot be cleared through this setter.
     */
    public final void setTitleLabel(UILabel titleLabel) {
        Intrinsics.checkNotNullParameter(titleLabel, "<set-?>");
        this.titleLabel = titleLabel;
    }

    public final UILabel getSubtitleLabel() {
        UILabel subtitleLabel = this.subtitleLabel;
        if (subtitleLabel != null) {
            return subtitleLabel;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("subtitleLabel");
            throw null;
        }
    }

    public final void setSubtitleLabel(UILabel subtitleLabel) {
        Intrinsics.checkNotNullParameter(subtitleLabel, "<set-?>");
        this.subtitleLabel = subtitleLabel;
    }

    public final UIButton getHelpButton() {
        UIButton helpButton = this.helpButton;
        if (helpButton != null) {
            return helpButton;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("helpButton");
            throw null;
        }
    }

    public final void setHelpButton(UIButton helpButton) {
        Intrinsics.checkNotNullParameter(helpButton, "<set-?>");
        this.helpButton = helpButton;
    }

    /**
     * Each text is looked up by key in LanguageGateway at load time, so a language change later
     * does not refresh the screen; the button title is set for the Normal state only.
     */
    private final void setLanguage() {
        getTitleLabel().setText(LanguageGateway.Companion.getText("unauthorizedTitle"));
        getSubtitleLabel().setText(LanguageGateway.Companion.getText("unauthorizedSubtitle"));
        getHelpButton().setTitle(LanguageGateway.Companion.getText("unauthorizedButton"), UIControlState.Normal);
    }
}
