/*
 * Sets the label's text colour to the theme's text colour.
 */
package com.meldara.android.utils.theme

import android.widget.TextView
import com.meldara.android.gateways.ThemeGateway
import com.meldara.cocoatouch.uikit.UILabel

class ThemedLabel : UILabel() {
    fun setupTheme() {
        (widget as TextView).setTextColor(ThemeGateway.textColor.argb)
    }
}
