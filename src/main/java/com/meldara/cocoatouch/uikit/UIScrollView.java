package com.meldara.cocoatouch.uikit;

/**
 * A UIView subclass that adds no fields or methods of its own.
 */
public class UIScrollView extends UIView {
}
