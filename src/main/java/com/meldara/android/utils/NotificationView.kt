/*
 * Shows a colored notification bar near the top of the screen for errors and successes. It is
 * attached either to the activity's root window or to a modal dialog's window. Each public show
 * method picks a createSnackBar overload by controller type, then calls setupSnackBarColor with a
 * palette from Colors, then calls show. Styling has to happen between creation and show, because
 * it changes the bar's background and text color directly. A null controller, or a missing root or
 * decor view, means nothing is shown.
 */
package com.meldara.android.utils

import android.app.Activity
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.meldara.android.components.BaseModalView.BaseModalViewController
import com.meldara.cocoatouch.uikit.UIApplication
import com.meldara.cocoatouch.uikit.UIColor
import com.meldara.cocoatouch.uikit.UIViewController

class NotificationView {
    companion object {
        /**
         * Anchors the bar to the activity window's root view and returns null only when that view
         * is null.
         */
        private fun createSnackBar(text: String, controller: UIViewController): Snackbar? {
            val activity: Activity = UIApplication.activity!!
            val view: View? = activity.window.decorView.rootView
            val snackbar: Snackbar? = if (view != null) {
                (Snackbar.make(
                    view,
                    text, Snackbar.LENGTH_LONG
                ))
            } else {
                null
            }

            if (snackbar != null) {
                val snackbarView = snackbar.view

                // Pin the bar to the top of the screen with a 60dp margin
                if (snackbarView != null) {
                    // The cast requires the bar's layout params to be FrameLayout params. Top
                    // gravity and the margin take effect only once the params are assigned back a
                    // few lines below.
                    val params = snackbarView.getLayoutParams() as FrameLayout.LayoutParams
                    params.gravity = Gravity.TOP

                    val topMargin = 60
                    params.topMargin = getDpToPx(topMargin)
                    snackbarView.layoutParams = params

                    // Zero elevation removes the default shadow, so only the border set in
                    // setupSnackBarColor outlines the bar.
                    snackbarView.elevation = 0f
                    snackbarView.fitsSystemWindows = true
                }
            }

            return snackbar
        }

        /**
         * Uses the same placement as the window-based overload, but anchors the bar inside the
         * modal's dialog window. It returns null when the controller has no dialog, window or
         * decor view.
         */
        private fun createSnackBar(text: String, controller: BaseModalViewController): Snackbar? {

            val view: View? = controller.dialog?.window?.decorView

            val snackbar: Snackbar? = if (view != null) { (Snackbar.make(
                view,
                text, Snackbar.LENGTH_LONG
            )) } else null

            if (snackbar != null) {
                val snackbarView = snackbar.view

                // Pin the bar to the top of the dialog with a 60dp margin
                if (snackbarView != null) {
                    val params = snackbarView.getLayoutParams() as FrameLayout.LayoutParams
                    params.gravity = Gravity.TOP

                    val topMargin = 60
                    params.topMargin = getDpToPx(topMargin)
                    snackbarView.layoutParams = params

                    snackbarView.elevation = 0f
                    snackbarView.fitsSystemWindows = true
                }
            }

            return snackbar
        }

        /**
         * Replaces the bar's background with a rounded, bordered GradientDrawable and recolors the
         * message text. A null snackbar passes through safe calls, so every step is simply
         * skipped. The corner radius of 6 and the border width of 1 are dp values converted by
         * getDpToPx.
         */
        private fun setupSnackBarColor(
            snackbar: Snackbar?,
            backgroundColor: UIColor,
            borderColor: UIColor,
            textColor: UIColor
        ) {
            val cornerRadius = 6f
            val borderWidth = 1
            val stroke = borderColor.argb
            val solidColor = backgroundColor.argb

            val drawable = GradientDrawable()
            drawable.cornerRadius = getDpToPx(cornerRadius).toFloat()
            drawable.setColor(solidColor)
            drawable.setStroke(getDpToPx(borderWidth), stroke)
            snackbar?.view?.background = drawable

            val messageColor = textColor.argb
            // The message view is found by casting the bar's first child to SnackbarContentLayout.
            // Any other first child makes this cast throw.
            if (snackbar != null) {
                ((snackbar.view as ViewGroup).getChildAt(0) as SnackbarContentLayout).messageView.setTextColor(
                    messageColor
                )
            }

            snackbar?.animationMode = Snackbar.ANIMATION_MODE_FADE
        }

        /**
         * Error notification for a modal. It does nothing for a null controller, and the fail
         * colors are wrapped in UIColor so setupSnackBarColor can read their argb values.
         */
        public fun showError(
            text: String = "Houston we have a problem",
            controller: BaseModalViewController?
        ) {
            if (controller != null) {
                val snackbar = NotificationView.createSnackBar(text, controller)
                val backgroundColor = UIColor(Colors.failBackground.rgb)
                val borderColor = UIColor(Colors.failBorder.rgb)
                val textColor = UIColor(Colors.failTextColor.rgb)
                NotificationView.setupSnackBarColor(snackbar, backgroundColor, borderColor, textColor)
                snackbar?.show()
            }
        }

        /**
         * Works like the modal error variant but is anchored to the activity window.
         */
        public fun showError(text: String = "Houston we have a problem", controller: UIViewController?) {
            if (controller != null) {
                val snackbar = NotificationView.createSnackBar(text, controller)
                val backgroundColor = UIColor(Colors.failBackground.rgb)
                val borderColor = UIColor(Colors.failBorder.rgb)
                val textColor = UIColor(Colors.failTextColor.rgb)
                NotificationView.setupSnackBarColor(snackbar, backgroundColor, borderColor, textColor)
                snackbar?.show()
            }
        }

        /**
         * Success notification for a modal, following the same flow as showError with only the
         * Colors palette changed. Its default text is the same one the error methods use.
         */
        public fun showSuccess(
            text: String = "Houston we have a problem",
            controller: BaseModalViewController?
        ) {
            if (controller != null) {
                val snackbar = NotificationView.createSnackBar(text, controller)
                val backgroundColor = UIColor(Colors.successBackground.rgb)
                val borderColor = UIColor(Colors.successBorder.rgb)
                val textColor = UIColor(Colors.successTextColor.rgb)
                NotificationView.setupSnackBarColor(snackbar, backgroundColor, borderColor, textColor)
                snackbar?.show()
            }
        }

        /**
         * Window-anchored counterpart of the modal showSuccess.
         */
        public fun showSuccess(
            text: String = "Houston we have a problem",
            controller: UIViewController?
        ) {
            if (controller != null) {
                val snackbar = NotificationView.createSnackBar(text, controller)
                val backgroundColor = UIColor(Colors.successBackground.rgb)
                val borderColor = UIColor(Colors.successBorder.rgb)
                val textColor = UIColor(Colors.successTextColor.rgb)
                NotificationView.setupSnackBarColor(snackbar, backgroundColor, borderColor, textColor)
                snackbar?.show()
            }
        }
    }
}
