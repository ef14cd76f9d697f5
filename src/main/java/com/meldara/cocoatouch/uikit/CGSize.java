/*
 * Stores a width only; the constructor's height parameter is not kept.
 */
package com.meldara.cocoatouch.uikit;

public final class CGSize {
    public final int width;

    public CGSize(int width, int height) {
        this.width = width;
    }
}
