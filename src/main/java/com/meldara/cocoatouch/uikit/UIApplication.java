package com.meldara.cocoatouch.uikit;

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

    private UIApplication() { }
}
