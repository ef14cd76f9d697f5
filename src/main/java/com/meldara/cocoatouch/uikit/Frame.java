/*
 * Immutable integer x and y position, with no size attached.
 */
package com.meldara.cocoatouch.uikit;

public final class Frame {
    public final int x;
    public final int y;

    public Frame(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
