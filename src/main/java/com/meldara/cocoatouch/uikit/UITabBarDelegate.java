package com.meldara.cocoatouch.uikit;

/**
 * Declares no methods, so UITabBarController and others implement it as a marker.
 */
public interface UITabBarDelegate {
}
