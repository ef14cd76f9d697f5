/*
 * Colors a navigation bar through its Toolbar widget; a null color leaves it unchanged.
 */
package com.meldara.cocoatouch.uikit

import androidx.appcompat.widget.Toolbar

class UINavigationBar : UIView() {
    override fun setBackgroundColor(color: UIColor?) {
        if (color != null) {
            (widget as Toolbar?)!!.setBackgroundColor(color.argb)
        }
    }
}
