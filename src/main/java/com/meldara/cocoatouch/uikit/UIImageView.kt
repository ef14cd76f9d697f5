package com.meldara.cocoatouch.uikit

import android.widget.ImageView

/**
 * A view that displays a single image.
 */
class UIImageView : UIView() {
    /**
     * Sets the image that the image view displays.
     *
     * @param image the [UIImage] to display.
     */
    fun setImage(image: UIImage?) {
        (widget as ImageView?)!!.setImageResource(image!!.resourceId)
    }

    /**
     * Property forms of setImage and setTintColor for Kotlin callers; they keep the last value set.
     */
    @set:JvmName("assignImage")
    var image: UIImage? = null
        set(image) {
            field = image
            setImage(image)
        }

    @set:JvmName("assignTintColor")
    var tintColor: UIColor? = null
        set(color) {
            field = color
            setTintColor(color)
        }

    /**
     * Sets the color of the image rendering.
     *
     * @param color the [UIColor] to apply as a tint.
     */
    fun setTintColor(color: UIColor?) {
        // A null color leaves the current filter unchanged rather than clearing it.
        if (color != null) {
            (widget as ImageView?)!!.setColorFilter(color.argb)
        }
    }
}
