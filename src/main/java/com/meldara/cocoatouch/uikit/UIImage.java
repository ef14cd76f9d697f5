/*
 * Wraps an image given by a resource id; the uri is always null, so getData always returns null.
 */
package com.meldara.cocoatouch.uikit;

import android.net.Uri;

public final class UIImage {
    public final int resourceId;

    public final Uri uri;

    public UIImage() {
        // 3 has bit 1 set, so the resource id is reset to zero.
        this(0, 3);
    }

    public UIImage(int resourceId, int defaults) {
        // bit 1 resets the resource id to zero
        this.resourceId = (defaults & 1) != 0 ? 0 : resourceId;
        this.uri = null;
    }

    public final Uri getData() {
        return uri;
    }
}
