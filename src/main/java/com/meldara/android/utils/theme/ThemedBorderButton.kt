/*
 * Builds an outlined button from a GradientDrawable with rounded corners, a border stroke and a
 * fill colour. Both colours default to theme values, and the title uses the same colour as the
 * border.
 */
package com.meldara.android.utils.theme

import android.graphics.drawable.GradientDrawable
import android.widget.Button
import com.meldara.android.gateways.ThemeGateway
import com.meldara.android.utils.Dimensions
import com.meldara.android.utils.dpToPx
import com.meldara.cocoatouch.uikit.UIButton
import com.meldara.cocoatouch.uikit.UIColor
import com.meldara.cocoatouch.uikit.UIControlState

class ThemedBorderButton : UIButton() {
    fun setupTheme(
        tintColor: UIColor = ThemeGateway.actionOrSelectionColor,
        backgroundColor: UIColor = ThemeGateway.viewBackgroundColor
    ) {
        // The drawable replaces the button's whole background, so the stroke, fill and corner
        // radius all come from here.
        val shape = GradientDrawable().apply {
            cornerRadius = Dimensions.buttonCornerRadius.dpToPx
            setStroke(Dimensions.buttonBorderWidth.dpToPx, tintColor.argb)
            setColor(backgroundColor.argb)
        }
        (widget as Button).background = shape
        // The title colour is set only for the Normal state.
        setTitleColor(tintColor, UIControlState.Normal)
    }
}
