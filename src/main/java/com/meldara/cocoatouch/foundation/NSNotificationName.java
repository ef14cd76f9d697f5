/*
 * Enum with one notification name, willEnterForegroundNotification, and nothing else.
 */
package com.meldara.cocoatouch.foundation;

public enum NSNotificationName {
    willEnterForegroundNotification
}
