/*
 * Tints a spinner's determinate progress and its indeterminate animation with the theme's action
 * colour.
 */
package com.meldara.android.utils.theme

import android.content.res.ColorStateList
import android.widget.ProgressBar
import com.meldara.android.gateways.ThemeGateway
import com.meldara.cocoatouch.uikit.UIActivityIndicatorView

class ThemedActivityIndicator : UIActivityIndicatorView() {
    /**
     * Both tint lists are set because a ProgressBar draws the two modes separately.
     */
    fun setupTheme() {
        (widget as ProgressBar).progressTintList =
            ColorStateList.valueOf(ThemeGateway.actionOrSelectionColor.argb)
        (widget as ProgressBar).indeterminateTintList =
            ColorStateList.valueOf(ThemeGateway.actionOrSelectionColor.argb)
    }
}
