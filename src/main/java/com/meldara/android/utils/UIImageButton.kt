/*
 * A UIButton backed by an ImageButton that remembers a tint colour and applies it to each image
 * set later. Until a tint is set, the getter falls back to the superclass value. The background is
 * drawn as a GradientDrawable built from the corner radius, background colour and border settings.
 */
package com.meldara.android.utils

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView

import androidx.core.graphics.drawable.DrawableCompat

import com.meldara.cocoatouch.uikit.UIButton
import com.meldara.cocoatouch.uikit.UIColor
import com.meldara.cocoatouch.uikit.UIControlState
import com.meldara.cocoatouch.uikit.UIImage

class UIImageButton: UIButton() {

    private var _tintColor: UIColor? = null
    /**
     * The state argument is not used, so one image serves every state.
     */
    override fun setImage(image: UIImage, state: UIControlState) {
        imageButton.scaleType = ImageView.ScaleType.CENTER_INSIDE
        imageButton.setImageResource(image.resourceId)
        // setImageResource replaces the drawable that was tinted before, so the stored tint is
        // applied again to the new one.
        _tintColor?.let {
            tintColor = it
        }
    }

    override var tintColor: UIColor
        get() = _tintColor ?: super.tintColor
        set(color) {
            _tintColor = color
            // With no image set there is no drawable, and only the colour is stored; setImage
            // applies it later.
            val drawable: Drawable? = imageButton.getDrawable()
            drawable?.let {
                DrawableCompat.setTint(it, color.argb)
                imageButton.setImageDrawable(it)
            }
        }

    private val imageButton
        get() = widget as ImageButton

    fun setGone(isGone: Boolean)  {
        imageButton.visibility = if (isGone) View.GONE else View.VISIBLE
    }

    /**
     * The corner radius and border width are converted from dp to px. Fill and stroke are set only
     * when their colours are non-null.
     */
    override fun setViewBackground() {
        val shape = GradientDrawable()
        shape.cornerRadius = cornerRadius.toFloat().dpToPx
        backgroundColor?.let { shape.setColor(it.argb) }
        borderColor?.let { shape.setStroke(borderWidth.dpToPx, it.argb) }
        widget.background = shape
    }
}
