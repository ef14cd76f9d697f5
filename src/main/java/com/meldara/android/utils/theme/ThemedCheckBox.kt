/*
 * Applies theme colours to a CheckBox and lets callers set its checked state. The box's tint comes
 * from a two-entry ColorStateList keyed on the enabled state.
 */
package com.meldara.android.utils.theme

import android.content.res.ColorStateList
import android.widget.CheckBox
import com.meldara.android.gateways.ThemeGateway
import com.meldara.cocoatouch.uikit.UIControl

class ThemedCheckBox : UIControl() {
    fun setupTheme() {
        (widget as CheckBox).setBackgroundColor(ThemeGateway.viewBackgroundColor.argb)
        // The negated attribute matches the disabled state. These are paired by index with the
        // colours below.
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_enabled),
            intArrayOf(android.R.attr.state_enabled)
        )
        // A disabled box takes the view background colour, so it blends into its surroundings, and
        // an enabled box takes the action colour.
        val colors = intArrayOf(
            ThemeGateway.viewBackgroundColor.argb,
            ThemeGateway.actionOrSelectionColor.argb
        )
        val colorStateList = ColorStateList(states, colors)
        (widget as CheckBox).buttonTintList = colorStateList
    }

    fun setChecked(checked: Boolean) {
        (widget as CheckBox).isChecked = checked
    }
}
