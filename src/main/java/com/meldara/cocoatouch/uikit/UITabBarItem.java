package com.meldara.cocoatouch.uikit;

/**
 * Keeps no state; the constructor takes a UIImage and does not store it.
 */
public final class UITabBarItem {

    public UITabBarItem(UIImage image) {
    }

}
