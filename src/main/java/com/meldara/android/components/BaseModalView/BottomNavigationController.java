/*
 * A navigation controller whose stack lives inside a BaseModalViewController bottom sheet. A push
 * appends the controller, adds or shows its fragment in the modal's content container through the
 * modal's child fragment manager, and refreshes the modal's title and buttons. A pop removes the
 * top controller and its fragment, and it closes the modal once the stack is empty. Present is the
 * same as push, modal dismiss is the same as pop, and popping to root closes the whole modal. The
 * link to the modal is set by the modal itself when it builds its dialog.
 */
package com.meldara.android.components.BaseModalView;

import android.app.Activity;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.meldara.android.R;
import com.meldara.cocoatouch.foundation.NSMutableArray;
import com.meldara.cocoatouch.uikit.UIApplication;
import com.meldara.cocoatouch.uikit.UIFragment;
import com.meldara.cocoatouch.uikit.UINavigationController;
import com.meldara.cocoatouch.uikit.UIStoryboard;
import com.meldara.cocoatouch.uikit.UIView;
import com.meldara.cocoatouch.uikit.UIViewController;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class BottomNavigationController extends UINavigationController {
    /**
     * Null until the modal sets it. Without it, no fragment transactions run and the bar is not
     * updated.
     */
    private BaseModalViewController baseModalViewController;

    @Override
    public void dismissViewControllerAnimated(boolean animated) {
        UIViewController backViewController = lastViewController$app_prodRelease(getPushViewControllers$app_prodRelease());

        Unit result = null;

        if (backViewController != null) {
            // The controller leaves the stack before the transaction, so the next lookup finds the
            // new top.
            getPushViewControllers$app_prodRelease().items.remove(backViewController);

            FragmentManager fragmentManager = null;
            BaseModalViewController baseModalViewController = this.baseModalViewController;
            if (baseModalViewController != null) {
                fragmentManager = baseModalViewController.getChildFragmentManager();
            }

            FragmentTransaction fragmentTransaction = null;
            if (fragmentManager != null) {
                fragmentTransaction = fragmentManager.beginTransaction();
            }

            UIView view = backViewController.getView();
            UIFragment uiFragment = view != null ? view.fragment$app_prodRelease() : null;

            if (animated && fragmentTransaction != null) {
                fragmentTransaction.setCustomAnimations(R.anim.slide_in, R.anim.slide_out, R.anim.slide_out, R.anim.slide_out);
            }

            if (uiFragment != null) {
                if (fragmentTransaction != null) {
                    fragmentTransaction.remove(uiFragment);
                }
                if (fragmentTransaction != null) {
                    fragmentTransaction.commit();
                }
            }

            UIViewController uiViewController = lastViewController$app_prodRelease(getPushViewControllers$app_prodRelease());
            if (uiViewController != null) {
                updateModalBar(uiViewController);
                result = Unit.INSTANCE;
            }
        }

        // No view controller left on the stack: close the whole modal
        if (result == null) {
            dismissModalViewController();
        }
    }

    @Override
    public void presentViewController(UIViewController viewController, boolean animated) {
        Intrinsics.checkNotNullParameter(viewController, "viewController");
        pushViewController(viewController, animated);
    }

    @Override
    public void pushViewController(UIViewController viewController, boolean animated) {
        Intrinsics.checkNotNullParameter(viewController, "viewController");

        viewController.setNavigationController(this);
        getPushViewControllers$app_prodRelease().append(viewController);

        Activity activity = UIApplication.activity;
        // Throws if no activity is registered.
        Intrinsics.checkNotNull(activity);

        if (activity.isFinishing()) {
            return;
        }

        UIApplication.isActive = true;

        // While paused controllers are being collected, the push is only queued. No fragment is
        // added and the bar is not updated.
        if (getPausedViewControllers$app_prodRelease() != null) {
            // Saves for later..
            NSMutableArray<UIViewController> pausedViewControllers = getPausedViewControllers$app_prodRelease();
            if (pausedViewControllers != null) {
                pausedViewControllers.append(viewController);
            }

            return;
        }

        UIStoryboard storyboard = viewController.getStoryboard();

        UIView view = viewController.getView();
        UIFragment uiFragment = view != null ? view.fragment$app_prodRelease() : null;

        FragmentManager fragmentManager = null;
        FragmentTransaction fragmentTransaction = null;
        BaseModalViewController baseModalViewController = this.baseModalViewController;
        if (baseModalViewController != null) {
            fragmentManager = baseModalViewController.getChildFragmentManager();
        }

        if (fragmentManager != null) {
            fragmentTransaction = fragmentManager.beginTransaction();
        }

        if (fragmentTransaction != null) {
            if (animated) {
                fragmentTransaction.setCustomAnimations(R.anim.slide_in, R.anim.slide_out, R.anim.slide_out, R.anim.slide_out);
            }

            // A fragment that is already added is shown again rather than added a second time.
            // Without a storyboard or fragment, no content change is made and only the back-stack
            // entry and the bar update apply.
            if (storyboard != null && uiFragment != null) {
                if (uiFragment.isAdded()) {
                    fragmentTransaction.show(uiFragment);
                } else {
                    fragmentTransaction.add(R.id.base_modal_container, uiFragment);
                }
            }

            // The first controller gets no back-stack entry. Each later one is recorded under its
            // class name.
            if (getPushViewControllers$app_prodRelease().count() > 1) {
                fragmentTransaction.addToBackStack(viewController.getClass().getName());
            }

            // This commits even after the host state is saved, so a push at that point still takes
            // effect.
            fragmentTransaction.commitAllowingStateLoss();
        }

        updateModalBar(viewController);
    }

    private void dismissModalViewController() {
        BottomSheetDialogFragment modal = baseModalViewController;
        if (modal != null) {
            modal.dismiss();
        }
    }

    /**
     * With one controller, the back button is hidden and close is shown. With more, back is shown
     * and close is hidden.
     */
    private void updateModalBar(UIViewController viewController) {
        BaseModalViewController baseModalViewController = this.baseModalViewController;
        if (baseModalViewController != null) {
            baseModalViewController.setModalTitle(viewController.getTitle());
        }
        if (baseModalViewController != null) {
            baseModalViewController.setBackButton(getPushViewControllers$app_prodRelease().count() == 1);
        }
        if (baseModalViewController != null) {
            baseModalViewController.setCloseButton(getPushViewControllers$app_prodRelease().count() != 1);
        }
    }

    @Override
    public void dismissModalViewControllerAnimated(boolean animated) {
        dismissViewControllerAnimated(animated);
    }

    public final BaseModalViewController getBaseModalViewController() {
        return baseModalViewController;
    }

    public final void setBaseModalViewController(BaseModalViewController baseModalViewController) {
        this.baseModalViewController = baseModalViewController;
    }

    @Override
    public void popToRootViewController(boolean animated) {
        dismissModalViewController();
    }
}
