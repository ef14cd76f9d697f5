/*
 * Builds a filled button: a rounded GradientDrawable filled with the tint colour becomes the
 * background. The backgroundColor argument colours the title text, which gives a contrasting label
 * on the tinted fill.
 */
package com.meldara.android.utils.theme

import android.graphics.drawable.GradientDrawable
import androidx.appcompat.widget.AppCompatButton
import com.meldara.android.gateways.ThemeGateway
import com.meldara.android.utils.Dimensions
import com.meldara.android.utils.dpToPx
import com.meldara.cocoatouch.uikit.UIButton
import com.meldara.cocoatouch.uikit.UIColor
import com.meldara.cocoatouch.uikit.UIControlState

class ThemedButton : UIButton() {
    fun setupTheme(
        tintColor: UIColor = ThemeGateway.actionOrSelectionColor,
        backgroundColor: UIColor = ThemeGateway.viewBackgroundColor
    ) {
        // The tint is the fill, and backgroundColor is never used for the shape.
        val shape = GradientDrawable().apply {
            cornerRadius = Dimensions.buttonCornerRadius.dpToPx
            setColor(tintColor.argb)
        }
        (widget as AppCompatButton).background = shape
        // For example, with the defaults the title uses the view background colour on an
        // action-coloured fill.
        setTitleColor(backgroundColor, UIControlState.Normal)
    }
}
