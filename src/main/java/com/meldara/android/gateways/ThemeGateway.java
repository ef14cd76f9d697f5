/*
 * Supplies the app's colours from one fixed ThemeModel built from hex strings. Each companion
 * getter wraps one model field in a new UIColor on every call, while the public static fields each
 * hold one UIColor made when the class initializes.
 */
package com.meldara.android.gateways;

import com.meldara.android.models.ThemeModel;
import com.meldara.cocoatouch.uikit.UIColor;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ThemeGateway {

    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        private Companion() {}

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Every colour getter reads this single static theme.
         */
        private final ThemeModel getTheme() { return ThemeGateway.main; }

        public final UIColor getViewBackgroundColor() { return new UIColor(getTheme().getViewBgColor()); }

        public final UIColor getTextColor() { return new UIColor(getTheme().getTextColor()); }

        public final UIColor getBorderColor() { return new UIColor(getTheme().getBorderColor()); }

        public final UIColor getInputColor() { return new UIColor(getTheme().getInputColor()); }

        public final UIColor getTitleColor() { return new UIColor(getTheme().getTitleColor()); }

        public final UIColor getMenuBackgroundColor() { return new UIColor(getTheme().getMenuBgColor()); }

        public final UIColor getActionOrSelectionColor() { return new UIColor(getTheme().getActionColor()); }

    }

    /**
     * Must stay declared before the colour fields below: static initializers run in source order,
     * and those fields call getTheme, which would see null and throw if this came later.
     */
    private static final ThemeModel main = new ThemeModel("#BDC4C9", "#1B2733", "#E55200", "#E6E8EB", "#1B2733", "#FFFFFF", "#333333", "#F7F9FA");

    // Kotlin reads these as ThemeGateway.x, as on a Kotlin companion; the theme is fixed, so one
    // UIColor (immutable) per colour serves every reader.
    public static final UIColor viewBackgroundColor = Companion.getViewBackgroundColor();
    public static final UIColor textColor = Companion.getTextColor();
    public static final UIColor borderColor = Companion.getBorderColor();
    public static final UIColor inputColor = Companion.getInputColor();
    public static final UIColor titleColor = Companion.getTitleColor();
    public static final UIColor menuBackgroundColor = Companion.getMenuBackgroundColor();
    public static final UIColor actionOrSelectionColor = Companion.getActionOrSelectionColor();

    /**
     * Unlike the static fields, these forwarders build a new UIColor on each call.
     */
    public static UIColor getBorderColor() {
        return Companion.getBorderColor();
    }

    public static UIColor getActionOrSelectionColor() {
        return Companion.getActionOrSelectionColor();
    }

}
