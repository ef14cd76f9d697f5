/*
 * Holds fixed text and background colours for the production, development and sandbox labels,
 * exposed as static fields and through Companion getters.
 */
package com.meldara.android.utils;

import com.meldara.cocoatouch.uikit.UIColor;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Constants {
    /**
     * Each UIColor is built once when the class loads and is shared by every caller.
     */
    public static final UIColor prodTextColor = new UIColor("#66BB6A");
    /**
     * Private, unlike the other colours, so other code reaches it only through
     * getProdBackgroundColor; sbxBackgroundColor is private in the same way.
     */
    private static final UIColor prodBackgroundColor = new UIColor("#E8F5E9");
    public static final UIColor devTextColor = new UIColor("#EF9E0F");
    public static final UIColor devBackgroundColor = new UIColor("#FFF4EB");
    public static final UIColor sbxTextColor = new UIColor("#707072");
    private static final UIColor sbxBackgroundColor = new UIColor("#DCDBDE");
    public static final Constants.Companion Companion = new Constants.Companion((DefaultConstructorMarker)null);

    /**
     * Provides one getter per colour, covering the private fields as well as the public ones.
     */
    public static final class Companion {
        public final UIColor getProdTextColor() {
            return Constants.prodTextColor;
        }

        public final UIColor getProdBackgroundColor() {
            return Constants.prodBackgroundColor;
        }

        public final UIColor getDevTextColor() {
            return Constants.devTextColor;
        }

        public final UIColor getDevBackgroundColor() {
            return Constants.devBackgroundColor;
        }

        public final UIColor getSbxTextColor() {
            return Constants.sbxTextColor;
        }

        public final UIColor getSbxBackgroundColor() {
            return Constants.sbxBackgroundColor;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
