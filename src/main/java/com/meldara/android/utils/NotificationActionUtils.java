/*
 * Exposes, as a static helper, the platform setter that marks whether a notification action
 * builder's action requires device authentication.
 */
package com.meldara.android.utils;

import android.app.Notification;

public final class NotificationActionUtils {
    // Marks the action as requiring device authentication
    public static void setActionAuthenticationRequired(Notification.Action.Builder actionBuilder,
                                                boolean authenticationRequired) {
        actionBuilder.setAuthenticationRequired(authenticationRequired);
    }
}
