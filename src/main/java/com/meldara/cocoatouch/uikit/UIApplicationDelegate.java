/*
 * Callbacks a delegate implements: one takes a string map and returns a boolean, and two report
 * activation and entering the foreground.
 */
package com.meldara.cocoatouch.uikit;

import java.util.Map;

@SuppressWarnings("unused")
public interface UIApplicationDelegate {
    boolean application(UIApplication application, Map<String, String> inAppNotification);

    void applicationDidBecomeActive(UIApplication application);
    void applicationWillEnterForeground(UIApplication application);
}
