/*
 * Static helpers on UIColor: a lightness test, plus accessors that build a new fixed UIColor on
 * each call and ignore their companion argument.
 */
package com.meldara.android.utils;

import android.graphics.Color;

import com.meldara.cocoatouch.uikit.UIColor;

public final class UIColor_ExtensionsKt {
	public static final boolean isLight(UIColor color) {
		int argb = color.getArgb();

		int red = Color.red(argb);
		int green = Color.green(argb);
		int blue = Color.blue(argb);

		// Perceived luminance
		double lum = 0.299*red + 0.587*green + 0.114*blue;

		// True when weighted luminance exceeds 127.5: white gives 255 and true, black gives 0 and
		// false. Alpha is ignored.
		return (1 - lum / 255) < 0.5;
	}

	public static final UIColor getCLEAR(UIColor.Companion companion) {
		return new UIColor("#00000000");
	}

	public static final UIColor getLAUNCH_BACKGROUND(UIColor.Companion companion) {
		Environment env = BuildConfiguration.Companion.getShared().getEnvironment();

		return switch (env) {
			case Production -> new UIColor("#1B2733");
			default -> new UIColor("#1B2733");
		};

	}

	public static final UIColor getBLACK(UIColor.Companion companion) {
		return new UIColor("#000000");
	}

	public static final UIColor getWHITE(UIColor.Companion companion) {
		return new UIColor("#FFFFFF");
	}
}
