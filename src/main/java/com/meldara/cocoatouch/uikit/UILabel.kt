/*
 * Wraps a TextView as a UIKit-style label, forwarding text, color and hiding to the widget; each
 * access throws if that widget is null.
 */
package com.meldara.cocoatouch.uikit

import android.view.View
import android.widget.TextView

open class UILabel : UIView() {
    private val textView: TextView?
        get() = widget as TextView?

    fun getText(): String {
        return textView!!.text.toString()
    }

    fun setText(text: String?) {
        textView!!.text = text
    }

    /**
     * Property form of getText and setText for Kotlin callers.
     */
    var text: String
        /**
         * The JVM names keep these accessors from clashing with the explicit getText and setText.
         */
        @JvmName("textProperty") get() = getText()
        @JvmName("textProperty") set(text) = setText(text)

    /**
     * The color of the text.
     */
    var textColor: UIColor? = null
        set(color) {
            field = color
            if (color != null) {
                textView!!.setTextColor(color.argb)
            }
        }

    override fun setHidden(hidden: Boolean) {
        super.setHidden(hidden)
        // INVISIBLE keeps the label's layout space while it is hidden.
        textView!!.visibility = if (hidden) View.INVISIBLE else View.VISIBLE
    }
}
