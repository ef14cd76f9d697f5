/*
 * Extensions on UIView that cast its widget to an Android View to toggle clickability and
 * visibility, set a LinearLayout's layout direction, or round corners through setViewBackground.
 */
package com.meldara.android.utils

import android.view.View
import android.widget.LinearLayout
import com.meldara.cocoatouch.uikit.UIView

public fun UIView.enableClick() {
    val view = widget as View
    view.setClickable(true)
}

public fun UIView.disableClick() {
    val view = widget as View
    view.setClickable(false)
}

/**
 * GONE also frees the view's space in the layout, unlike INVISIBLE.
 */
public fun UIView.setGone(isGone: Boolean) {
    val view = widget as View
    view.setVisibility(if (isGone) View.GONE else View.VISIBLE)
}

/**
 * Widgets that are not a LinearLayout are left unchanged.
 */
public fun UIView.changeDirection(isRTL: Boolean) {
    if (widget is LinearLayout) {
        val linearLayout = widget as LinearLayout
        linearLayout.setLayoutDirection(if (isRTL) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR)
    }
}

public fun UIView.roundCorners(topLeft: Int, topRight: Int, bottomLeft: Int, bottomRight: Int) {
    this.setViewBackground(topLeft, topRight, bottomLeft, bottomRight);
}
