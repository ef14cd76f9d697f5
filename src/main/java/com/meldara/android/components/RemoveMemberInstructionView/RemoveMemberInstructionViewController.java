/*
 * Shows a title and a numbered list of four instructions for removing a member, both taken from
 * localized texts when the view loads. A back action and a close action both dismiss the
 * controller with animation. The labels are bound by IBOutlet, and their getters throw until
 * binding has happened, so setLanguage depends on being called from viewDidLoad.
 */
package com.meldara.android.components.RemoveMemberInstructionView;

import kotlin.collections.CollectionsKt;

import com.meldara.android.R;
import com.meldara.android.gateways.LanguageGateway;
import com.meldara.android.utils.theme.ThemedViewController;
import com.meldara.cocoatouch.annotation.IBAction;
import com.meldara.cocoatouch.annotation.IBOutlet;
import com.meldara.cocoatouch.uikit.UIButton;
import com.meldara.cocoatouch.uikit.UILabel;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import android.text.TextUtils;

public final class RemoveMemberInstructionViewController extends ThemedViewController {
    @IBOutlet(R.id.remove_member_instruction_view_title_label)
    public UILabel titleLabel;
    @IBOutlet(R.id.remove_member_instruction_view_subtitle_label)
    public UILabel subtitleLabel;

    @Override
    public void viewDidLoad() {
        // The base load runs first; only then are the outlets expected to be bound, which the text
        // setup below needs.
        super.viewDidLoad();
        setLanguage();
    }

    /**
     * Throws UninitializedPropertyAccessException while the outlet is unbound; the throw null is
     * unreachable.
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
     * Rejects null, so an outlet cannot be reset to unbound through here.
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

    @IBAction( 0)
    public final void onBackPressed(UIButton sender) {
        Intrinsics.checkNotNullParameter(sender, "sender");
        // Dismisses with animation; onClosePressed does the same, so both exits leave the screen
        // in the same way.
        dismissViewControllerAnimated(true);
    }

    @IBAction(R.id.remove_member_instruction_view_close_button)
    public final void onClosePressed(Object sender) {
        Intrinsics.checkNotNullParameter(sender, "sender");
        dismissViewControllerAnimated(true);
    }

    private final void setLanguage() {
        getTitleLabel().setText(LanguageGateway.Companion.getText("removeMemberInstructionViewControllerTitle"));
        // The step numbers are added here and not in the localized texts, so the first entry reads
        // "1. " followed by the text for removeMemberInstructionOne; adding a step means adding
        // both a key and its prefix.
        ArrayList<String> namedList = CollectionsKt.arrayListOf(new String[]{"1. " + LanguageGateway.Companion.getText("removeMemberInstructionOne"), "2. " + LanguageGateway.Companion.getText("removeMemberInstructionTwo"), "3. " + LanguageGateway.Companion.getText("removeMemberInstructionThree"), "4. " + LanguageGateway.Companion.getText("removeMemberInstructionFour")});
        // The steps are joined with newlines, so each step shows on its own line in one label.
        getSubtitleLabel().setText(TextUtils.join("\n", namedList));
    }
}
