/*
 * Base view controller that reapplies theme colors each time its view is about to appear. The view
 * background and status bar take the theme's view background color, and the navigation bar takes
 * the menu background color. Its helpers push or pop on the enclosing navigation controller and do
 * nothing when there is none.
 */
package com.meldara.android.utils.theme;

import com.meldara.android.gateways.ThemeGateway;
import com.meldara.cocoatouch.annotation.IBAction;
import com.meldara.cocoatouch.uikit.UIButton;
import com.meldara.cocoatouch.uikit.UIColor;
import com.meldara.cocoatouch.uikit.UINavigationController;
import com.meldara.cocoatouch.uikit.UIView;
import com.meldara.cocoatouch.uikit.UIViewController;

import kotlin.jvm.internal.Intrinsics;

public class ThemedViewController extends UIViewController {
    public final UIColor getBackgroundColor() {
        return ThemeGateway.Companion.getViewBackgroundColor();
    }

    public void setupTheme() {
        UIView view = getView();
        // The view may not exist yet; the status and navigation bars are colored regardless.
        if (view != null) {
            view.setBackgroundColor(getBackgroundColor());
        }
        setStatusBarColor(getBackgroundColor());

        setNavigationBarColor(ThemeGateway.Companion.getMenuBackgroundColor());
    }

    @Override
    public void viewWillAppear(boolean animated) {
        super.viewWillAppear(animated);
        setupTheme();
    }

    /**
     * Tag 0 makes IBActionParser skip this method, so that parser does not wire it to any view.
     */
    @IBAction(0)
    public final void onBackThemedViewController(UIButton sender) {
        Intrinsics.checkNotNullParameter(sender, "sender");
        UINavigationController navigationController = getNavigationController();
        if (navigationController != null) {
            navigationController.popViewController(true);
        }
    }

    public final void pushViewController(UIViewController viewController) {
        Intrinsics.checkNotNullParameter(viewController, "viewController");
        UINavigationController navigationController = getNavigationController();
        if (navigationController != null) {
            navigationController.pushViewController(viewController, true);
        }
    }
}
