/*
 * Wraps a colour parsed from a hex string, stored as one packed ARGB int.
 */
package com.meldara.cocoatouch.uikit;

import android.graphics.Color;

@SuppressWarnings("unused")
public final class UIColor {
    public static final Companion companion = new Companion();
    public static final Companion Companion = companion;
    /**
     * Transparent, for Kotlin callers that write UIColor.CLEAR.
     */
    public static final UIColor CLEAR = new UIColor("#00000000");
    public final int argb;

    /**
     * Color.parseColor accepts #RRGGBB or #AARRGGBB and throws IllegalArgumentException on other
     * input, so a bad string fails at construction.
     */
    public UIColor(String hex) {
        this.argb = Color.parseColor(hex);
    }

    public final int getArgb() {
        return argb;
    }

    public static final class Companion {
        private Companion() { }
    }
}
