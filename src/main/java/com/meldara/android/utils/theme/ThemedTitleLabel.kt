/*
 * Colours the label with the theme's title colour.
 */
package com.meldara.android.utils.theme

import android.widget.TextView
import com.meldara.android.gateways.ThemeGateway
import com.meldara.cocoatouch.uikit.UILabel

class ThemedTitleLabel : UILabel() {
    fun setupTheme() {
        (widget as TextView).setTextColor(ThemeGateway.titleColor.argb)
    }
}
