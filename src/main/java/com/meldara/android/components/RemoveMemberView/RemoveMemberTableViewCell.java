/*
 * Fills one table row for a member in one of two modes chosen by the caller. With an email, the
 * row shows the key "E-mail" and the member's address, and the environment tag is hidden. Without
 * one, it shows a localized "environment" key and a coloured tag instead of the address. The tag's
 * text and colours are set from the member's environment string in both modes, so that string must
 * always match an Environment constant name.
 */
package com.meldara.android.components.RemoveMemberView;

import com.meldara.android.R;
import com.meldara.android.gateways.LanguageGateway;
import com.meldara.android.models.member.MemberAuthenticator;
import com.meldara.android.utils.Constants;
import com.meldara.android.utils.Environment;
import com.meldara.android.utils.UIView_ExtensionsKt;
import com.meldara.cocoatouch.annotation.IBOutlet;
import com.meldara.cocoatouch.uikit.UILabel;
import com.meldara.cocoatouch.uikit.UITableViewCell;

import kotlin.jvm.internal.Intrinsics;

public final class RemoveMemberTableViewCell extends UITableViewCell {
    @IBOutlet(R.id.remove_member_table_cell_key_label)
    public UILabel keyLabel;
    @IBOutlet(R.id.remove_member_table_cell_email_label)
    public UILabel emailLabel;
    @IBOutlet(R.id.remove_member_table_cell_tag_label)
    public UILabel envTagLabel;

    /**
     * Throws UninitializedPropertyAccessException until the outlet is bound; the throw null never
     * runs.
     */
    public final UILabel getKeyLabel() {
        UILabel keyLabel = this.keyLabel;
        if (keyLabel != null) {
            return keyLabel;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("keyLabel");
            throw null;
        }
    }

    /**
     * Null is rejected, so a bound outlet stays non-null.
     */
    public final void setKeyLabel(UILabel keyLabel) {
        Intrinsics.checkNotNullParameter(keyLabel, "<set-?>");
        this.keyLabel = keyLabel;
    }

    public final UILabel getEmailLabel() {
        UILabel emailLabel = this.emailLabel;
        if (emailLabel != null) {
            return emailLabel;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("emailLabel");
            throw null;
        }
    }

    public final void setEmailLabel(UILabel emailLabel) {
        Intrinsics.checkNotNullParameter(emailLabel, "<set-?>");
        this.emailLabel = emailLabel;
    }

    public final UILabel getEnvTagLabel() {
        UILabel envTagLabel = this.envTagLabel;
        if (envTagLabel != null) {
            return envTagLabel;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("envTagLabel");
            throw null;
        }
    }

    public final void setEnvTagLabel(UILabel envTagLabel) {
        Intrinsics.checkNotNullParameter(envTagLabel, "<set-?>");
        this.envTagLabel = envTagLabel;
    }

    /**
     * For example, hasEmail true gives the key "E-mail", a visible address and a hidden tag;
     * hasEmail false gives the localized "environment" key, a hidden address and a visible tag.
     */
    public final void setModel(MemberAuthenticator member, boolean hasEmail) {
        Intrinsics.checkNotNullParameter(member, "member");
        // The email key is a fixed literal, not looked up in LanguageGateway like the environment
        // key.
        String keyTitle = hasEmail ? "E-mail" : LanguageGateway.Companion.getText("environment");
        getKeyLabel().setText(keyTitle);
        getEmailLabel().setText(member.getEmail());
        UIView_ExtensionsKt.setGone(getEmailLabel(), !hasEmail);
        // The raw environment string is a fallback; the switch below replaces it with a localized
        // name for the three cases it handles, and any other constant keeps this text and the
        // tag's current colours.
        getEnvTagLabel().setText(member.getEnvironment());
        // Rounds the tag's corners by a radius of 4 on every bind, even when the tag is hidden.
        getEnvTagLabel().setCornerRadius(4);
        UIView_ExtensionsKt.setGone(getEnvTagLabel(), hasEmail);
        // Enum.valueOf needs an exact constant name: it throws IllegalArgumentException on an
        // unknown string and NullPointerException on null, and it runs even in email mode while
        // the tag is hidden.
        Environment environment = Environment.valueOf(member.getEnvironment());
        switch(environment) {
            case Production:
                getEnvTagLabel().setText(LanguageGateway.Companion.getText("production"));
                getEnvTagLabel().setBackgroundColor(Constants.Companion.getProdBackgroundColor());
                getEnvTagLabel().setTextColor(Constants.Companion.getProdTextColor());
                break;
            case Sandbox:
                getEnvTagLabel().setText(LanguageGateway.Companion.getText("sandbox"));
                getEnvTagLabel().setBackgroundColor(Constants.Companion.getSbxBackgroundColor());
                getEnvTagLabel().setTextColor(Constants.Companion.getSbxTextColor());
                break;
            case Development:
                getEnvTagLabel().setText(LanguageGateway.Companion.getText("development"));
                getEnvTagLabel().setBackgroundColor(Constants.Companion.getDevBackgroundColor());
                getEnvTagLabel().setTextColor(Constants.Companion.getDevTextColor());
        }

    }
}
