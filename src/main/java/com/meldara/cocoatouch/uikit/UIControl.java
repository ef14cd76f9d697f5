/*
 * UIView subclass whose only addition is an Event enum with two kinds.
 */
package com.meldara.cocoatouch.uikit;

public class UIControl extends UIView {
    public enum Event {
        valueChange, touchUpInside
    }
}
