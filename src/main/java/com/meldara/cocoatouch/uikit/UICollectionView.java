/*
 * Scroll view subclass with a ScrollDirection enum naming horizontal and vertical axes.
 */
package com.meldara.cocoatouch.uikit;

import java.util.ArrayList;

public final class UICollectionView extends UIScrollView {
    public UICollectionView() {
        new ArrayList<>();
    }

    public enum ScrollDirection {
        horizontal, vertical
    }
}
