/*
 * Wraps a SwitchCompat so a Kotlin listener can be told of checked changes and the track and thumb
 * can be tinted.
 */
package com.meldara.cocoatouch.uikit

import android.content.res.ColorStateList
import android.graphics.Color
import androidx.appcompat.widget.SwitchCompat

class UISwitch : UIControl() {
    fun setCheckedChangeListener(listener: (UISwitch) -> Unit) {
        when (UIControl.Event.values()[0]) {
            // The listener is given this UISwitch, not the Android button or the new checked
            // value.
            UIControl.Event.values()[0] -> switch.setOnCheckedChangeListener { _, _ ->
                listener(this)
            }
            else -> {}
        }
    }

    /**
     * Property form of setCheckedChangeListener for Kotlin callers.
     */
    @set:JvmName("assignCheckedChangeListener")
    var checkedChangeListener: ((UISwitch) -> Unit)? = null
        set(listener) {
            field = listener
            if (listener != null) {
                setCheckedChangeListener(listener)
            }
        }

    val switch: SwitchCompat
        get() = widget as SwitchCompat

    fun applyTintColors(color: UIColor) {
        // A ColorStateList takes the first matching state set, so checked uses color and the empty
        // set catches every other state, giving light gray.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_checked),
            intArrayOf()
        )
        val trackColors = intArrayOf(
            color.argb, Color.LTGRAY
        )
        val trackList = ColorStateList(states, trackColors)
        switch.trackTintList = trackList
        switch.thumbTintList = ColorStateList.valueOf(
            Color.WHITE
        )
    }
}
