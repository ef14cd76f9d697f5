/*
 * Binds one settings row: setModelWith resets the switch, applies theme colours, fills the icon,
 * title and subtitle, hides the subtitle when it is empty and the trailing image for FaceId, then
 * sets up the switch for the option type. A switch toggle is reported to a delegate along with the
 * type of the option last bound, which setSwitch stores in currentType and the listener reads
 * later. The delegate is kept through a property delegate built by ExtensionsKt.weakReference and
 * looked up by the property metadata in the static array, so getDelegate can return null and a
 * toggle is then dropped.
 */
package com.meldara.android.components.SettingsView;

import com.meldara.android.components.SettingsView.model.Options;
import com.meldara.android.gateways.SessionGateway;
import com.meldara.android.gateways.ThemeGateway;
import com.meldara.android.utils.ExtensionsKt;
import com.meldara.android.utils.UIView_ExtensionsKt;
import com.meldara.android.utils.theme.ThemedTextLabel;
import com.meldara.android.utils.theme.ThemedTitleLabel;
import com.meldara.cocoatouch.annotation.IBOutlet;
import com.meldara.cocoatouch.uikit.UIColor;
import com.meldara.cocoatouch.uikit.UIImage;
import com.meldara.cocoatouch.uikit.UIImageView;
import com.meldara.cocoatouch.uikit.UISwitch;
import com.meldara.cocoatouch.uikit.UITableViewCell;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.properties.ReadWriteProperty;

import kotlin.reflect.KProperty;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class SettingsTableViewCell extends UITableViewCell {
    @IBOutlet(com.meldara.android.R.id.icon_image)
    public UIImageView iconImageView;
    @IBOutlet(com.meldara.android.R.id.title_label)
    public ThemedTitleLabel titleLabel;
    @IBOutlet(com.meldara.android.R.id.subtitle_label)
    public ThemedTextLabel subtitleLabel;
    /**
     * Holds the delegate; it is read and written only through getDelegate and setDelegate, which
     * pass the matching KProperty.
     */
    private final ReadWriteProperty weakDelegate;
    @IBOutlet(com.meldara.android.R.id.option_switch)
    public UISwitch optionSwitch;
    /**
     * Holds the metadata for the delegate property; index 0 is the only entry and is filled in the
     * static initializer.
     */
    static final KProperty<Object>[] delegatedProperties;
    @IBOutlet(com.meldara.android.R.id.option_next_image)
    public UIImageView optionNext;
    /**
     * Stays null until the first bind; the listener reads it when a toggle happens, not when the
     * listener is created.
     */
    private Options.OptionsType currentType = null;

    public SettingsTableViewCell() {
        // The delegate starts out null until a caller sets one.
        this.weakDelegate = ExtensionsKt.weakReference((ProfileOptionTableViewDelegate)null);
    }

    public final ProfileOptionTableViewDelegate getDelegate() {
        // Casts the stored value; the result is null if no delegate was set or it is no longer
        // held.
        return (ProfileOptionTableViewDelegate)this.weakDelegate.getValue(this, delegatedProperties[0]);
    }

    public final void setDelegate(ProfileOptionTableViewDelegate delegate) {
        this.weakDelegate.setValue(this, delegatedProperties[0], delegate);
    }

    public final UIImageView getIconImageView() {
        UIImageView iconImageView = this.iconImageView;
        if (iconImageView != null) {
            return iconImageView;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("iconImageView");
            throw null;
        }
    }

    public final void setIconImageView(UIImageView iconImageView) {
        Intrinsics.checkNotNullParameter(iconImageView, "<set-?>");
        this.iconImageView = iconImageView;
    }

    public final ThemedTitleLabel getTitleLabel() {
        ThemedTitleLabel titleLabel = this.titleLabel;
        if (titleLabel != null) {
            return titleLabel;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("titleLabel");
            throw null;
        }
    }

    public final void setTitleLabel(ThemedTitleLabel titleLabel) {
        Intrinsics.checkNotNullParameter(titleLabel, "<set-?>");
        this.titleLabel = titleLabel;
    }

    public final ThemedTextLabel getSubtitleLabel() {
        ThemedTextLabel subtitleLabel = this.subtitleLabel;
        if (subtitleLabel != null) {
            return subtitleLabel;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("subtitleLabel");
            throw null;
        }
    }

    public final void setSubtitleLabel(ThemedTextLabel subtitleLabel) {
        Intrinsics.checkNotNullParameter(subtitleLabel, "<set-?>");
        this.subtitleLabel = subtitleLabel;
    }

    public final UISwitch getOptionSwitch() {
        UISwitch optionSwitch = this.optionSwitch;
        if (optionSwitch != null) {
            return optionSwitch;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("optionSwitch");
            throw null;
        }
    }

    public final void setOptionSwitch(UISwitch optionSwitch) {
        Intrinsics.checkNotNullParameter(optionSwitch, "<set-?>");
        this.optionSwitch = optionSwitch;
    }

    public final UIImageView getOptionNext() {
        UIImageView optionNext = this.optionNext;
        if (optionNext != null) {
            return optionNext;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("optionNext");
            throw null;
        }
    }

    public final void setOptionNext(UIImageView optionNext) {
        Intrinsics.checkNotNullParameter(optionNext, "<set-?>");
        this.optionNext = optionNext;
    }

    /**
     * The order matters: setLayout first hides and unchecks the switch, so a reused cell starts
     * clean, and setSwitch runs last to show it again only for types that need it.
     */
    public final void setModelWith(Options option) {
        Intrinsics.checkNotNullParameter(option, "option");
        this.setLayout();
        this.setTheme();
        this.getIconImageView().setImage(new UIImage(option.getIcon(), 2));
        this.getTitleLabel().setText(option.getTitle());
        this.getSubtitleLabel().setText(option.getSubtitle());
        // The subtitle is removed from layout only when it is exactly empty; a null subtitle would
        // throw on the call to length().
        UIView_ExtensionsKt.setGone(this.getSubtitleLabel(), option.getSubtitle().length() == 0);
        // The trailing image is hidden only for FaceId rows, which use the switch instead.
        UIView_ExtensionsKt.setGone(this.getOptionNext(), option.getType() == Options.OptionsType.FaceId);
        this.setSwitch(option.getType());
    }

    private final void setLayout() {
        this.getOptionSwitch().setHidden(true);
        this.getOptionSwitch().getSwitch().setChecked(false);
        // The icon tint follows the theme title colour, so icons match the title text.
        this.getIconImageView().setTintColor(ThemeGateway.Companion.getTitleColor());
    }

    private final void setTheme() {
        this.getTitleLabel().setupTheme();
        this.getSubtitleLabel().setupTheme();
        this.setBackgroundColor(ThemeGateway.Companion.getViewBackgroundColor());
        // The switch is tinted with a fixed hex colour that does not depend on the theme.
        this.getOptionSwitch().applyTintColors(new UIColor("#00B97C"));
    }

    private final void setSwitch(Options.OptionsType type) {
        this.currentType = type;
        // Help rows keep the switch hidden, FaceId rows show it with the saved session state, and
        // other types keep the hidden, unchecked state from setLayout; a null type throws
        // NullPointerException, because switching on an enum calls ordinal().
        switch(type) {
            case Help:
                this.getOptionSwitch().setHidden(true);
                break;
            case FaceId:
                // The saved state is applied before the new listener is installed below.
                this.getOptionSwitch().getSwitch().setChecked(SessionGateway.Companion.isFaceIdEnable());
                this.getOptionSwitch().setHidden(false);
        }

        // Forwards switch toggles to the delegate together with the current option type
        final class SwitchChangeListener extends Lambda implements Function1 {
            /**
             * The arity passed to Lambda is 1, matching Function1.
             */
            SwitchChangeListener() {
                super(1);
            }

            @Override
            public final Object invoke(Object value) {
                // Generic bridge for Function1: casts the argument and returns Unit so that Kotlin
                // callers get a value.
                this.invoke((UISwitch)value);
                return Unit.INSTANCE;
            }

            public final void invoke(UISwitch it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // The delegate is looked up at toggle time, so a delegate set after binding still
                // receives changes, and a missing one means nothing happens.
                ProfileOptionTableViewDelegate delegate = SettingsTableViewCell.this.getDelegate();
                if (delegate != null) {
                    // The state is read from the switch itself and sent with currentType; for
                    // example, turning on a FaceId row sends true with FaceId.
                    delegate.change(SettingsTableViewCell.this.getOptionSwitch().getSwitch().isChecked(), SettingsTableViewCell.this.currentType);
                }
            }
        }
        // Each bind installs a new listener, replacing the previous one on the reused switch.
        this.getOptionSwitch().setCheckedChangeListener(new SwitchChangeListener());

    }

    static {
        // Builds the reference to the delegate property with its JVM getter signature; getDelegate
        // and setDelegate pass this entry to the property delegate.
        KProperty<Object>[] properties = new KProperty[]{Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsTableViewCell.class, "delegate", "getDelegate()Lcom/meldara/android/components/SettingsView/ProfileOptionTableViewDelegate;", 0))};
        delegatedProperties = properties;
    }
}
