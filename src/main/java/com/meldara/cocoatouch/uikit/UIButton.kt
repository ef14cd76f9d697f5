/*
 * Wraps an Android Button so it can be driven like a UIKit button: the tint color is kept in a
 * field and painted onto the background drawable, and titles and text colors go straight to the
 * widget.
 */
package com.meldara.cocoatouch.uikit

import android.content.res.ColorStateList
import android.widget.Button

import androidx.core.graphics.drawable.DrawableCompat

open class UIButton : UIControl() {
    private var _tintColor: UIColor = UIColor("#ffffff")

    /**
     * A property, so that subclasses can override it; setTintColor below sets it too.
     */
    open var tintColor: UIColor
        get() = _tintColor
        set(color) {
            _tintColor = color
            val background = button.background
            DrawableCompat.setTint(background, color.argb)
            button.background = background
        }

    /**
     * The JVM name avoids a clash with the tintColor property's setter, which also compiles to
     * setTintColor.
     */
    @JvmName("assignTintColor")
    fun setTintColor(color: UIColor) {
        tintColor = color
    }

    private val button: Button
        get() = widget as Button

    open fun setEnabled(enabled: Boolean) {
        button.isEnabled = enabled
    }

    /**
     * Property form of setEnabled for Kotlin callers.
     */
    var isEnabled: Boolean
        get() = button.isEnabled
        @JvmName("assignEnabled") set(enabled) = setEnabled(enabled)

    open fun setImage(image: UIImage, state: UIControlState) {
        button.setBackgroundResource(image.resourceId)
        // A new background resource arrives untinted, so the stored tint, white by default, is
        // painted onto it again.
        setTintColor(_tintColor)
    }

    /**
     * The state argument is not read, so the title shows in every state.
     */
    open fun setTitle(title: String, state: UIControlState) {
        button.text = title
    }

    open fun setTitleColor(color: UIColor, state: UIControlState) {
        button.setTextColor(color.argb)
        button.compoundDrawableTintList = ColorStateList.valueOf(
            color.argb
        )
    }

    open fun titleForState(state: UIControlState): String {
        return button.text.toString()
    }
}
