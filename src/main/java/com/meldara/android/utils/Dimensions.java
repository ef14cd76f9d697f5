/*
 * Holds fixed corner radius, padding and border width values for text views and buttons as static
 * constants; the Companion carries no members.
 */
package com.meldara.android.utils;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Dimensions {
    /**
     * Radii are floats while padding and border widths are ints, so each has to be passed where
     * that type is expected.
     */
    public static final float textViewCornerRadius = 30.0F;
    public static final int textViewPadding = 12;
    public static final int textViewBorderWidth = 1;
    public static final float buttonCornerRadius = 99.0F;
    public static final int buttonPadding = 12;
    public static final int buttonBorderWidth = 1;
    public static final Dimensions.Companion Companion = new Dimensions.Companion((DefaultConstructorMarker)null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
