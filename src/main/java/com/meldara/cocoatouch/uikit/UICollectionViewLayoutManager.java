package com.meldara.cocoatouch.uikit;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class UICollectionViewLayoutManager extends LinearLayoutManager {
    protected UICollectionViewLayoutManager() {
        // 0 is the horizontal orientation.
        super(0);
    }

    @Override
    public final boolean g() {
        throw null;
    }

    @Override
    public final boolean f() {
        throw null;
    }
}
