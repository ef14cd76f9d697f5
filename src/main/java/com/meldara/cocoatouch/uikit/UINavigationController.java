package com.meldara.cocoatouch.uikit;

import androidx.fragment.app.FragmentTransaction;

import com.meldara.android.R;
import com.meldara.cocoatouch.foundation.NSArray;
import com.meldara.cocoatouch.foundation.NSMutableArray;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Stack of view controllers shown as fragments in the storyboard's container: the first is the
 * root, the last is on screen. A push adds the controller's fragment, a pop removes it, each in a
 * transaction of its own, so they take effect in the order they were called.
 */
public class UINavigationController extends UIViewController {
    private final NSMutableArray<UIViewController> pushViewControllers = new NSMutableArray<>();
    /**
     * Non-null only while the activity's state is saved; pushes are then queued here, and
     * UIActivity shows them when it resumes.
     */
    private NSMutableArray<UIViewController> pausedViewControllers;

    public NSMutableArray<UIViewController> getPushViewControllers$app_prodRelease() {
        return pushViewControllers;
    }

    public NSMutableArray<UIViewController> getPausedViewControllers$app_prodRelease() {
        return pausedViewControllers;
    }

    public void setPausedViewControllers$app_prodRelease(NSMutableArray<UIViewController> pausedViewControllers) {
        this.pausedViewControllers = pausedViewControllers;
    }

    /**
     * Null when the array is empty.
     */
    public UIViewController lastViewController$app_prodRelease(NSArray<UIViewController> viewControllers) {
        return viewControllers.last();
    }

    /**
     * The controller is appended before any early return, so the stack count includes it even when
     * the activity is finishing or paused.
     */
    public void pushViewController(UIViewController viewController, boolean animated) {
        // Throws NullPointerException for a null controller before the stack is touched.
        Intrinsics.checkNotNullParameter(viewController, "viewController");
        viewController.setNavigationController(this);
        // Appended first, so the stack includes the controller even when it is never shown.
        pushViewControllers.append(viewController);

        UIActivity activity = UIApplication.activity;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // A push marks the app active even when it is queued while the state is saved.
        UIApplication.isActive = true;

        // No fragment transaction may run after the state is saved, so the controller waits here
        // until onPostResume.
        if (pausedViewControllers != null) {
            pausedViewControllers.append(viewController);
            return;
        }
        showViewController$app_prodRelease(viewController, animated);
    }

    /**
     * Adds the controller's fragment to the container, on top of the screens below.
     */
    public void showViewController$app_prodRelease(UIViewController viewController, boolean animated) {
        UIStoryboard storyboard = UIApplication.storyboard;
        UIFragment fragment = fragment(viewController);
        // A controller without a view, or no storyboard, is not shown, though it stays on the
        // stack.
        if (storyboard == null || fragment == null) {
            return;
        }
        // add rather than replace, so the screens below keep their fragments.
        transaction(animated).add(storyboard.containerId(), fragment).commit();
    }

    /**
     * Presents the controller on top of the current one, which stays below it as its presenter.
     */
    public void presentViewController(UIViewController viewController, boolean animated) {
        Intrinsics.checkNotNullParameter(viewController, "viewController");
        // Read before the push, so the presenter is the screen that was on top, or null on an
        // empty stack.
        UIViewController presenter = lastViewController$app_prodRelease(pushViewControllers);
        viewController.setPresentingViewController$app_prodRelease(presenter);
        if (presenter != null) {
            presenter.setPresentedViewController$app_prodRelease(viewController);
        }
        pushViewController(viewController, animated);
    }

    /**
     * Closes the top controller, whether it was presented or pushed.
     */
    public void dismissModalViewControllerAnimated(boolean animated) {
        UIViewController top = lastViewController$app_prodRelease(pushViewControllers);
        // A pushed controller has no presenter, so only presented ones clear the link. Both are
        // popped.
        UIViewController presenter = top != null ? top.presentingViewController() : null;
        if (presenter != null) {
            presenter.setPresentedViewController$app_prodRelease(null);
        }
        popViewController(animated);
    }

    @Override
    public void dismissViewControllerAnimated(boolean animated) {
        dismissModalViewControllerAnimated(animated);
    }

    /**
     * Removes the top controller; the root is never popped.
     */
    public void popViewController(boolean animated) {
        // With a count of 1 only the root is left, and nothing is popped.
        if (pushViewControllers.count() > 1) {
            remove(pushViewControllers.count() - 1, animated);
        }
    }

    /**
     * Removes every controller above the root.
     */
    public void popToRootViewController(boolean animated) {
        if (pushViewControllers.count() > 1) {
            // Index 1 keeps only the root, e.g. a stack of 4 loses 3.
            remove(1, animated);
        }
    }

    /**
     * Replaces the whole stack with the given controller; the old screens are discarded.
     */
    public void setRootViewController$app_prodRelease(UIViewController viewController) {
        // Index 0 clears the root as well, so the new controller becomes the only one.
        remove(0, false);
        pushViewController(viewController, false);
    }

    /**
     * Drops the controllers from the given index up, and their fragments. While paused, queued
     * ones are dropped from the queue; the state loss allowed is none, as screens are never
     * restored from a saved state.
     */
    private void remove(int from, boolean animated) {
        // subList is a view, so the clear() below trims the stack itself.
        List<UIViewController> removed = pushViewControllers.items.subList(from, pushViewControllers.count());
        UIActivity activity = UIApplication.activity;
        if (activity != null && !activity.isFinishing()) {
            FragmentTransaction transaction = transaction(animated);
            for (UIViewController viewController : removed) {
                // A queued controller was never added as a fragment, so it is only taken out of
                // the queue.
                boolean queued = pausedViewControllers != null && pausedViewControllers.items.remove(viewController);
                UIFragment fragment = fragment(viewController);
                if (fragment != null && !queued) {
                    transaction.remove(fragment);
                }
            }
            // Removals can run after onSaveInstanceState, unlike pushes, which are queued then. A
            // plain commit would throw there.
            transaction.commitAllowingStateLoss();
        }
        // The stack is trimmed even when the activity is gone or finishing, so the count stays
        // right.
        removed.clear();
    }

    private static UIFragment fragment(UIViewController viewController) {
        UIView view = viewController.getView();
        return view != null ? view.fragment$app_prodRelease() : null;
    }

    private static FragmentTransaction transaction(boolean animated) {
        // Reads UIApplication.activity directly and throws NullPointerException when it is null.
        FragmentTransaction transaction = UIApplication.activity.getSupportFragmentManager().beginTransaction();
        if (animated) {
            // The four animations are enter, exit, popEnter and popExit; only enter slides in.
            transaction.setCustomAnimations(R.anim.slide_in, R.anim.slide_out, R.anim.slide_out, R.anim.slide_out);
        }
        return transaction;
    }
}
