/*
 * Formats an integer count of hundredths as a grouped decimal string in the device's default
 * locale.
 */
package com.meldara.android.utils;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.text.NumberFormat;
import java.util.Locale;

public final class Currency {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final String format(int amount) {
            NumberFormat formatter = NumberFormat.getNumberInstance(Locale.getDefault());
            formatter.setGroupingUsed(true);
            formatter.setMinimumFractionDigits(2);
            // Dividing by 100.0 keeps the fraction: 123456 becomes 1234.56, shown as 1,234.56 in
            // an English locale, and 5 becomes 0.05.
            return formatter.format(amount / 100.0d);
        }
    }
}
