package com.meldara.cocoatouch.uikit;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.meldara.android.R;
import com.meldara.android.utils.UIColor_ExtensionsKt;
import com.meldara.cocoatouch.foundation.NSMutableArray;

import java.util.Objects;

import androidx.core.view.WindowInsetsControllerCompat;

/**
 * Base view controller that manages a view and its child view controllers.
 *
 * Subclasses override the lifecycle methods such as `viewDidLoad()`.
 */
public class UIViewController extends UIResponder {
    /**
     * The view that this controller manages
     */
    private UIView view;

    /**
     * The parent view controller (if this is a child of another view controller)
     */
    private UIViewController parentViewController;

    /**
     * The child view controllers
     */
    private NSMutableArray<UIViewController> childViewControllers = new NSMutableArray<>();

    /**
     * The navigation controller that this view controller is associated with
     */
    private UINavigationController navigationController;

    /**
     * The tab bar controller (if this controller is a child of a tab bar controller)
     */
    private UITabBarController tabBarController;

    /**
     * The tab bar item to use if this controller is used within a tab bar controller
     */
    private UITabBarItem tabBarItem = new UITabBarItem(new UIImage(R.drawable.blank_shape, 2));

    /**
     * The storyboard
     */
    private UIStoryboard storyboard;

    /**
     * The title of this view controller
     */
    private String title = "";

    /**
     * The view controller that this view controller is presenting (if any)
     */
    private UIViewController presentedViewController;

    /**
     * The view controller that this view controller is being presented by (if it is being presented)
     */
    private UIViewController presentingViewController;

    /**
     * Sets the status bar color.
     *
     * This function accomplishes this by altering the default color of the window's status bar.
     * The color of the font inside the status bar is also changed depending on if the status bar's
     * background color is light or dark (e.g. black font is set if the status bar has a white
     * background).
     */
    public final void setStatusBarColor(final UIColor color) {
        // Throws NullPointerException when no activity is set, before anything on the window
        // changes.
        final Activity activity = UIApplication.activity;
        Objects.requireNonNull(activity);

        Window window = activity.getWindow();
        // Called for its effect: the window installs its decor view on the first call if it has
        // none yet.
        window.getDecorView();
        // The lightness flag is passed before the color itself is applied.
        new WindowInsetsControllerCompat(window, window.getDecorView())
                .setAppearanceLightStatusBars(UIColor_ExtensionsKt.isLight(color));
        window.setStatusBarColor(color.argb);
    }

    /**
     * Sets the color of the navigation bar at the bottom of the screen.
     *
     * The color of the font inside the navigation bar is also changed depending on if the navigation
     * bar's background color is light or dark (e.g. black font is set if the nav bar has a white
     * background).
     */
    public final void setNavigationBarColor(final UIColor color) {
        final Activity activity = UIApplication.activity;
        Objects.requireNonNull(activity);

        Window window = activity.getWindow();
        window.getDecorView();
        // As in setStatusBarColor, but the lightness flag is set for the navigation bar here
        // instead of the status bar.
        new WindowInsetsControllerCompat(window, window.getDecorView())
                .setAppearanceLightNavigationBars(UIColor_ExtensionsKt.isLight(color));
        window.setNavigationBarColor(color.argb);
    }

    /**
     * Sets the navigation controller for this view controller
     */
    public final void setNavigationController(UINavigationController controller) {
        this.navigationController = controller;
    }

    /**
     * Returns the navigation controller (if any) related to this view controller.
     */
    public final UINavigationController getNavigationController() {
        return this.navigationController;
    }

    /**
     * Unregisters this view controller from the child list of its parent.
     */
    public void removeFromParent() {
        // Needs a parent set through addChild or setParentViewController; without one this throws
        // NullPointerException. Afterwards this controller has no parent.
        parentViewController.childViewControllers.items.remove(this);
        parentViewController = null;
    }

    public UIViewController parentViewController() {
        return parentViewController;
    }

    public UIViewController presentedViewController() {
        return presentedViewController;
    }

    public UIViewController presentingViewController() {
        return presentingViewController;
    }

    /**
     * Returns the title associated with this viewController
     */
    public final String getTitle() {
        return title;
    }

    /**
     * Returns the view with the passed tag from this controller's view
     */
    @Override
    public View viewWithTag$app_prodRelease(int tag) {
        // Throws NullPointerException when no view has been set directly or created by
        // setIdentifier.
        return view.viewWithTag$app_prodRelease(tag);
    }

    /**
     * Sets the title related to this view controller
     */
    public final void setTitle(String title) {
        // Accepts null. The title starts as an empty string, so getTitle never returns null until
        // null is passed here.
        this.title = title;
    }

    /**
     * Return the storyboard associated with the view controller (if any)
     */
    public final UIStoryboard getStoryboard() {
        return storyboard;
    }

    /**
     * Returns the tab bar controller that this view is a part of (if any)
     */
    public final UITabBarController getTabBarController() {
        return tabBarController;
    }

    public final void setTabBarController(UITabBarController rootTabController) {
        tabBarController = rootTabController;
    }

    /**
     * Sets the tab bar item for this View Controller
     */
    public final void setTabBarItem(UITabBarItem item) {
        tabBarItem = item;
    }

    /**
     * Returns the tab bar item for this view controller
     */
    public final UITabBarItem getTabBarItem() {
        return tabBarItem;
    }

    /**
     * Sets the storyboard
     */
    public final void setStoryboard(UIStoryboard storyboard) {
        this.storyboard = storyboard;
    }

    /**
     * Returns the view (if any) that this controller manages
     */
    public final UIView getView() {
        return view;
    }

    /**
     * Sets the view that this controller manages
     */
    public final void setView(UIView view) {
        this.view = view;
    }

    /**
     * Adds a view controller to the list of children
     */
    public void addChild(final UIViewController childController) {
        // Points the child at this controller, then appends it. Nothing here stops the same child
        // from being added twice.
        childController.setParentViewController$app_prodRelease(this);
        childViewControllers.append(childController);
    }

    public void push(UIViewController viewController, boolean animated) {
        // Does nothing when no navigation controller is set. The same holds for present and
        // dismissViewControllerAnimated.
        if (navigationController != null)
            navigationController.pushViewController(viewController, animated);
    }

    public void present(UIViewController viewController, boolean animated) {
        if (navigationController != null)
            navigationController.presentViewController(viewController, animated);
    }

    public void dismissViewControllerAnimated(boolean animated) {
        if (navigationController != null)
            navigationController.dismissModalViewControllerAnimated(animated);
    }

    /**
     * Called once the view has been loaded; forwards the call to the child view controllers.
     */
    public void viewDidLoad() {
        // Children are notified in list order. Subclasses that override these lifecycle methods
        // must call super, or the children miss the call.
        for (UIViewController childController : this.childViewControllers) {
            childController.viewDidLoad();
        }
    }

    /**
     * Called once the view has disappeared; forwards the call to the child view controllers.
     */
    public void viewDidDisappear(boolean animated) {
        for (UIViewController childController : this.childViewControllers) {
            childController.viewDidDisappear(animated);
        }
    }

    /**
     * Called before the view appears; forwards the call to the child view controllers.
     */
    public void viewWillAppear(boolean animated) {
        for (UIViewController childController : this.childViewControllers) {
            childController.viewWillAppear(animated);
        }
    }

    /**
     * Called before the view disappears; forwards the call to the child view controllers.
     */
    public void viewWillDisappear(boolean animated) {
        for (UIViewController childController : this.childViewControllers) {
            childController.viewWillDisappear(animated);
        }
    }

    /**
     * Called once the view has appeared; forwards the call to the child view controllers.
     */
    public void viewDidAppear(boolean animated) {
        for (UIViewController childController : this.childViewControllers) {
            childController.viewDidAppear(animated);
        }
    }

    /**
     * Removes the fragment of this controller's view from the current activity.
     */
    public final void removeFromSuperview() {
        // Does nothing if the view, its fragment, the activity or the fragment manager is missing.
        if (this.view != null) {
            final UIFragment fragment = view.fragment$app_prodRelease();
            if (fragment != null) {
                final FragmentActivity activity = UIApplication.activity;
                if (activity != null) {
                    final FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    if (fragmentManager != null) {
                        final FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.remove(fragment);
                        transaction.commit();
                    }
                }
            }
        }
    }

    public void setParentViewController$app_prodRelease(UIViewController parentViewController) {
        this.parentViewController = parentViewController;
    }

    public void setPresentingViewController$app_prodRelease(UIViewController presentingViewController) {
        this.presentingViewController = presentingViewController;
    }

    public void setPresentedViewController$app_prodRelease(UIViewController presentedViewController) {
        this.presentedViewController = presentedViewController;
    }

    public void setIdentifier$app_prodRelease(int identifier) {
        // Replaces any existing view with a new one bound to this controller and the given
        // identifier.
        this.view = new UIView().initWith$app_prodRelease(this, identifier);
    }
}
