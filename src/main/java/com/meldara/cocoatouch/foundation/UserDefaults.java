/*
 * Gives lazy access to one shared UserDefaults and opens private SharedPreferences files.
 * sharedInstance is built by UserDefaultsInitializer on the first shared() call. getPreferences
 * uses UIApplication.activity as its context, so the activity must be set before it is called.
 */
package com.meldara.cocoatouch.foundation;

import android.content.Context;
import android.content.SharedPreferences;

import com.meldara.cocoatouch.uikit.UIApplication;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class UserDefaults {
    public static final Companion companion = new Companion();
    /**
     * Kotlin's lazy defaults to synchronized mode, so concurrent first calls still create a single
     * instance.
     */
    public static final Lazy<UserDefaults> sharedInstance = LazyKt.lazy(UserDefaultsInitializer.instance);

    public static SharedPreferences getPreferences(String name) {
        Context context = UIApplication.activity;
        // The prefix is joined with no separator, so a name of "x" opens the file
        // "com.meldara.androidx".
        return context.getSharedPreferences("com.meldara.android".concat(name), Context.MODE_PRIVATE);
    }

    public static final class Companion {
        private Companion() { }

        public static UserDefaults shared() {
            return UserDefaults.sharedInstance.getValue();
        }

        /**
         * Gives the same result as shared(), for callers that use the getter-style name.
         */
        public static UserDefaults getShared() {
            return shared();
        }
    }
}
