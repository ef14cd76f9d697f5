/*
 * Hides a UIButton's Button widget with GONE, so it takes no layout space, or shows it again.
 */
package com.meldara.android.utils

import android.view.View
import android.widget.Button

import com.meldara.cocoatouch.uikit.UIButton

fun UIButton.setGone(isGone: Boolean)  {
    (widget as Button).visibility = if (isGone) View.GONE else View.VISIBLE
}
