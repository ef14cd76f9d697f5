/*
 * LinearLayoutManager subclass fixed to a horizontal orientation that is not reversed.
 */
package com.meldara.cocoatouch.uikit;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class UICollectionViewLayoutManager extends LinearLayoutManager {
    protected UICollectionViewLayoutManager() {
        // The orientation and reverseLayout settings are fixed here, and the context passed is
        // null.
        super(null, LinearLayoutManager.HORIZONTAL, false);
    }

    @Override
    public final boolean canScrollHorizontally() {
        throw null;
    }

    @Override
    public final boolean canScrollVertically() {
        throw null;
    }
}
