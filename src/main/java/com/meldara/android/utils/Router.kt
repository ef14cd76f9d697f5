/*
 * Replaces the app's top-level screen by building a view controller from the storyboard and
 * setting it as the activity's root view controller. The three routes differ only in layout
 * identifier. Each one needs the storyboard and the activity to be set, since both are
 * force-unwrapped.
 */
package com.meldara.android.utils

import com.meldara.android.R
import com.meldara.android.components.ForceUpdateView.ForceUpdateViewController
import com.meldara.cocoatouch.uikit.UIApplication
import com.meldara.cocoatouch.uikit.UIViewController

class Router {
    companion object {
        fun forceUpdate() {
            // This cast throws if the layout yields another controller type. The other routes keep
            // the general type instead.
            val controller: ForceUpdateViewController = UIApplication.storyboard!!.instantiateViewControllerWithIdentifier(
                R.layout.force_update_view_controller) as ForceUpdateViewController;
            UIApplication.activity!!.rootViewController = controller
        }

        fun main() {
            val controller: UIViewController? = UIApplication.storyboard!!.instantiateViewControllerWithIdentifier(
                R.layout.home_view_controller)
            UIApplication.activity!!.rootViewController = controller
        }

        fun onboarding() {
            val controller: UIViewController? = UIApplication.storyboard!!.instantiateViewControllerWithIdentifier(
                R.layout.get_started_view_controller)
            UIApplication.activity!!.rootViewController = controller
        }
    }
}
