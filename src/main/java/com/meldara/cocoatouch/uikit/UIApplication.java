package com.meldara.cocoatouch.uikit;

import android.content.Context;

public final class UIApplication extends UIResponder {
    public static final UIApplication instance = new UIApplication();

    public static UIStoryboard storyboard;
    public static UIApplicationDelegate delegate;
    /**
     * Shared static reference used as the Context for preferences and broadcasts, so it must be
     * set before they are used.
     */
    public static UIActivity activity;
    /**
     * Starts true before any lifecycle callback updates it.
     */
    public static boolean isActive = true;
    /**
     * The running activity under the names other callers use; UIActivity sets both when it is
     * created.
     */
    public static Context context;
    public static UIActivity current;

    private UIApplication() { }

    public static final class Companion {
        private Companion() { }

        public static Context getContext() {
            return UIApplication.context;
        }
    }
}
