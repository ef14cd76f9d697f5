/*
 * Application delegate whose launch callback always reports success and whose foreground callback
 * posts a named notification for other code to observe. The active, resign, background and
 * terminate callbacks do nothing.
 */
package com.meldara.android;

import com.meldara.cocoatouch.foundation.NotificationCenter;
import com.meldara.cocoatouch.uikit.UIApplication;
import com.meldara.cocoatouch.uikit.UIApplicationDelegate;
import com.meldara.cocoatouch.uikit.UIResponder;

import java.util.Map;

public final class AppDelegate extends UIResponder implements UIApplicationDelegate {

    @Override
    public boolean application(UIApplication application, Map<String, String> launchOptions) {
        // Launch options are ignored; MainStoryboard passes null for them and does not check this
        // result.
        return true;
    }

    @Override
    public void applicationWillEnterForeground(UIApplication application) {
        NotificationCenter.Companion.post(NotificationCenter.companion, "willEnterForegroundNotification");
    }

    @Override
    public void applicationDidBecomeActive(UIApplication application) {
    }

    public void applicationWillResignActive(UIApplication application) {
    }

    public void applicationDidEnterBackground(UIApplication application) {
    }

    public void applicationWillTerminate(UIApplication application) {
    }
}
