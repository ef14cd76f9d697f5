/*
 * Wraps a LinearProgressIndicator so UIProgressView-style colour and progress settings reach the
 * Android widget. The background colour is kept in a field so the getter can return it, and is
 * also pushed to the indicator as its track colour.
 */
package com.meldara.android.utils.theme

import com.google.android.material.progressindicator.LinearProgressIndicator
import com.meldara.android.utils.dpToPx
import com.meldara.cocoatouch.uikit.UIColor
import com.meldara.cocoatouch.uikit.UIProgressView

class HorizontalBar : UIProgressView() {
    /**
     * Backs getBackgroundColor, so the getter returns what was last set, null included.
     */
    private var storedBackgroundColor: UIColor? = null

    override fun getBackgroundColor(): UIColor? = storedBackgroundColor

    override fun setBackgroundColor(value: UIColor?) {
            storedBackgroundColor = value
            // A null colour is stored but leaves the track's previous colour in place.
            if (value != null) {
                (widget as LinearProgressIndicator).setTrackColor(value.argb)
            }
        }

    var progressTintColor: UIColor? = null
        set(value) {
            field = value
            if (value != null) {
                (widget as LinearProgressIndicator).setIndicatorColor(value.argb)
            }
        }

    fun setProgress(progress: Int) {
        (widget as LinearProgressIndicator).setProgress(progress)
    }

    /**
     * A corner radius of 4 is half of the thickness of 8, which rounds the track ends fully.
     */
    fun setupTheme() {
        (widget as LinearProgressIndicator).trackThickness = 8.dpToPx
        (widget as LinearProgressIndicator).trackCornerRadius = 4.dpToPx
    }
}
