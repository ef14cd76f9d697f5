package com.meldara.cocoatouch.uikit

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * A view that contains a control for performing a refresh action when the user pulls down that view.
 */
class UIRefreshControl : UIControl() {
    /**
     * The background color of the refresh view.
     */
    private var storedBackgroundColor: UIColor? = null

    override fun getBackgroundColor(): UIColor? = storedBackgroundColor

    override fun setBackgroundColor(color: UIColor?) {
        // Null is stored but does not reset the progress background color.
        storedBackgroundColor = color
        if (color != null) {
            (widget as SwipeRefreshLayout?)!!.setProgressBackgroundColorSchemeColor(color.argb)
        }
    }
}
