/*
 * Applies theme colours to a RadioButton and lets callers set its checked state. The button tint
 * comes from a ColorStateList keyed on whether the control is enabled.
 */
package com.meldara.android.utils.theme

import android.content.res.ColorStateList
import android.widget.RadioButton
import com.meldara.android.gateways.ThemeGateway
import com.meldara.cocoatouch.uikit.UIControl

class ThemedRadioButton : UIControl() {
    fun setupTheme() {
        (widget as RadioButton).setBackgroundColor(ThemeGateway.viewBackgroundColor.argb)
        // The negated attribute matches the disabled state, and each row pairs by position with an
        // entry in colors.
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_enabled),
            intArrayOf(android.R.attr.state_enabled)
        )
        // When disabled, the button is tinted with the view background colour, so it fades out,
        // and when enabled it uses the action colour.
        val colors = intArrayOf(
            ThemeGateway.viewBackgroundColor.argb,
            ThemeGateway.actionOrSelectionColor.argb
        )
        val colorStateList = ColorStateList(states, colors)
        (widget as RadioButton).buttonTintList = colorStateList
    }

    fun setChecked(checked: Boolean) {
        (widget as RadioButton).isChecked = checked
    }
}
