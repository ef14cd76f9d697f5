/*
 * Answers localization queries from the resources of UIApplication.activity. getText turns a
 * string-resource name into its id at runtime and reads that string, falling back to an empty
 * string on any failure. getLanguage maps the device's primary locale to a supported language tag.
 * The static methods forward to the same companion instance.
 */
package com.meldara.android.gateways;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;

import com.meldara.cocoatouch.uikit.UIApplication;

import java.util.Locale;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LanguageGateway {

    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        private Companion() {}

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final String getText(String key) {
            try {
                Context activity = UIApplication.activity;
                Resources resources = activity.getResources();
                // getIdentifier gives 0 for an unknown name, and reading id 0 throws, so unknown
                // keys and a null activity both end in the catch.
                final int resId = resources.getIdentifier(key, "string", activity.getPackageName());
                return getText(resId);
            } catch (Exception exception) {
                return "";
            }
        }

        private final String getText(int resId) {
            Context activity = UIApplication.activity;
            return activity.getString(resId);
        }

        public final String getLanguage() {
            // Matched on the full tag: "pt-BR" returns pt-BR, "en" returns en-US, and any other
            // tag, such as "fr-FR" or "en-GB", keeps this default.
            String language = "en-US";
            Pair pair = new Pair("en", language);
            Map languages = MapsKt.mapOf(pair, new Pair("pt-BR", "pt-BR"));

            Locale locale;
            // API 24 added a locale list whose first entry is the primary one; older versions read
            // the single locale field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                AppCompatActivity activity = UIApplication.activity;
                locale = activity.getResources().getConfiguration().getLocales().get(0);
            } else {
                locale = UIApplication.activity.getResources().getConfiguration().locale;
            }
            final String matched = (String) languages.get(locale.toLanguageTag());
            if (matched != null) {
                language = matched;
            }
            return language;
        }
    }

    // Static forwarders, so that Kotlin can call LanguageGateway.x(...) as on a Kotlin companion
    public static String getText(String key) {
        return Companion.getText(key);
    }

    public static String getLanguage() {
        return Companion.getLanguage();
    }
}
