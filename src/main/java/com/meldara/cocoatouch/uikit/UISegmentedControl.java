package com.meldara.cocoatouch.uikit;

/**
 * A UIControl subclass that adds no fields or methods of its own.
 */
public class UISegmentedControl extends UIControl {
}
