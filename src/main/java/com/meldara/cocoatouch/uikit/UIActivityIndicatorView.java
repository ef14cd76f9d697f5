/*
 * Starting shows the view and stopping hides it; nothing else changes here.
 */
package com.meldara.cocoatouch.uikit;

@SuppressWarnings("unused")
public class UIActivityIndicatorView extends UIView {
    public final void startAnimating() {
        setHidden(false);
    }

    public final void stopAnimating() {
        setHidden(true);
    }
}
