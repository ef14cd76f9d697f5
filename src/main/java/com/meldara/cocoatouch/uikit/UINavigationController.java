package com.meldara.cocoatouch.uikit;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.meldara.android.R;
import com.meldara.cocoatouch.foundation.NSArray;
import com.meldara.cocoatouch.foundation.NSMutableArray;

import kotlin.jvm.internal.Intrinsics;

/**
 * Stack of view controllers shown as fragments in the storyboard's container: the first is the
 * root, the last is on screen. Each push after the root goes on the fragment back stack, so a pop
 * is a back-stack pop.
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
        Intrinsics.checkNotNullParameter(viewController, "viewController");
        viewController.setNavigationController(this);
        pushViewControllers.append(viewController);

        UIActivity activity = UIApplication.activity;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        UIApplication.isActive = true;

        if (pausedViewControllers != null) {
            pausedViewControllers.append(viewController);
            return;
        }
        showViewController$app_prodRelease(viewController, animated);
    }

    /**
     * Adds the controller's fragment to the container; only screens beyond the root go on the back
     * stack, so back from the root does not pop an empty container.
     */
    public void showViewController$app_prodRelease(UIViewController viewController, boolean animated) {
        UIStoryboard storyboard = UIApplication.storyboard;
        UIView view = viewController.getView();
        UIFragment fragment = view != null ? view.fragment$app_prodRelease() : null;
        if (storyboard == null || fragment == null) {
            return;
        }
        FragmentTransaction transaction = storyboard.getSupportFragmentManager().beginTransaction();
        if (animated) {
            transaction.setCustomAnimations(R.anim.slide_in, R.anim.slide_out, R.anim.slide_out, R.anim.slide_out);
        }
        transaction.add(storyboard.containerId(), fragment);
        if (pushViewControllers.items.indexOf(viewController) > 0) {
            transaction.addToBackStack(viewController.getClass().getName());
        }
        transaction.commit();
    }

    /**
     * Presents the controller on top of the current one, which stays below it as its presenter.
     */
    public void presentViewController(UIViewController viewController, boolean animated) {
        Intrinsics.checkNotNullParameter(viewController, "viewController");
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
        if (pushViewControllers.count() <= 1) {
            return;
        }
        pushViewControllers.items.remove(pushViewControllers.count() - 1);
        FragmentManager fragmentManager = fragmentManager();
        if (fragmentManager != null) {
            fragmentManager.popBackStack();
        }
    }

    /**
     * Removes every controller above the root.
     */
    public void popToRootViewController(boolean animated) {
        if (pushViewControllers.count() <= 1) {
            return;
        }
        pushViewControllers.items.subList(1, pushViewControllers.count()).clear();
        FragmentManager fragmentManager = fragmentManager();
        if (fragmentManager != null && fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack(fragmentManager.getBackStackEntryAt(0).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /**
     * Replaces the whole stack with the given controller; the old screens are discarded.
     */
    public void setRootViewController$app_prodRelease(UIViewController viewController) {
        popToRootViewController(false);
        UIViewController root = lastViewController$app_prodRelease(pushViewControllers);
        pushViewControllers.items.clear();
        if (root != null) {
            root.removeFromSuperview();
        }
        pushViewController(viewController, false);
    }

    private FragmentManager fragmentManager() {
        UIActivity activity = UIApplication.activity;
        return activity != null ? activity.getSupportFragmentManager() : null;
    }
}
