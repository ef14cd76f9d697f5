/*
 * Maps named UI colours to hex strings of the form #RRGGBB, which are read through getRgb.
 */
package com.meldara.android.utils;

public enum Colors {
    darkGreen("#17DD8C"),
    lightGreen("#6EFFBA"),
    lightBlue("#63B1FF"),
    darkPink("#FF7592"),
    lightPink("#FF92B1"),
    darkYellow("#FFB828"),
    lightYellow("#FFCC5E"),
    failBackground("#FEF1F1"),
    failTextColor("#D46D6D"),
    failBorder("#E2A8A8"),
    successBackground("#E8F7ED"),
    successTextColor("#157F3C"),
    /**
     * successBorder and infraGreen hold the same value, so changing one does not change the other.
     */
    successBorder("#30B661"),
    blizzardBlue("#C3F2FF"),
    lightCyan("#DDF9FF"),
    infraGreen("#30B661"),
    ;

    private final String rgb;

    Colors(String rgb) {
        this.rgb = rgb;
    }

    public final String getRgb() {
        return rgb;
    }
}
