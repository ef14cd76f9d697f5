/*
 * Hosts a UIViewController's screen inside an Android fragment. It inflates the layout, then wires
 * outlets and actions and calls viewDidLoad. The fragment lifecycle is turned into appearance
 * callbacks on the controller and on its presenting controller: onStart and onResume announce that
 * this controller appears and the presenter disappears, and onPause and onStop do the reverse.
 * While this fragment is resumed, the presenter's view does not take user input. Every lifecycle
 * hook does nothing beyond the super call while UIApplication.isActive is false.
 */
package com.meldara.cocoatouch.uikit;

import android.animation.Animator;
import android.app.Activity;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.meldara.cocoatouch.animation.NoneTransition;
import com.meldara.cocoatouch.annotation.IBActionParser;
import com.meldara.cocoatouch.annotation.IBOutletParser;

import kotlin.jvm.internal.Intrinsics;

public final class UIFragment extends Fragment {
    /**
     * Receives outlet injection, action binding and all appearance callbacks; while it is null,
     * only inflation and touch blocking take place.
     */
    public UIViewController viewController;

    public final NoneTransition transition = new NoneTransition();

    /**
     * The layout resource to inflate; zero means no layout, and onCreateView then returns a blank
     * View.
     */
    public int layoutId;

    /**
     * Set only when a layout is inflated, so it stays null in the zero-layout case.
     */
    public View view;

    @Override
    public Animator onCreateAnimator(final int transit, final boolean enter, final int nextAnim) {

        Activity activity = UIApplication.activity;
        Intrinsics.checkNotNull(activity);
        Display display = activity.getWindowManager().getDefaultDisplay();
        Intrinsics.checkNotNullExpressionValue(display, "activity.windowManager.defaultDisplay");
        Point point = new Point();
        display.getSize(point);

        // Returning null means no custom Animator is used for the fragment transition, whatever
        // transit, enter or nextAnim are.
        return null;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // The blank View is not stored in this.view, so it gets no touch listener and the
        // controller never has viewDidLoad called.
        if( this.layoutId == 0) {
            UIActivity activity = UIApplication.activity;
            Intrinsics.checkNotNull(activity);
            return new View(activity);
        }

        this.view = inflater.inflate(this.layoutId, container, false);
        UIViewController viewController = this.viewController;
        if (viewController != null) {
            // Outlets and actions are bound before viewDidLoad so that the controller's views are
            // already connected when it runs.
            IBOutletParser.injectOutlets(viewController);
            IBActionParser.bindActions(viewController);
        }

        if (viewController != null) {
            viewController.viewDidLoad();
        }

        View fragmentView = this.view;
        if (fragmentView != null) {

            // swallow touches so they do not reach views underneath
            fragmentView.setOnTouchListener( new View.OnTouchListener() {
                @Override
                public final boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            })    ;

        }

        return this.view;

    }

    @Override
    public void onPause() {
        // Each lifecycle override calls super first, as Fragment requires.
        super.onPause();
        if (!UIApplication.isActive)
            return;

        UIViewController controller = this.viewController;
        if (controller != null) {
            // On pause, the presenter is told it will appear again before this controller is told
            // it will disappear, and animated is always false.
            UIViewController presenter = controller.presentingViewController();
            if (presenter != null) {
                presenter.viewWillAppear(false);
            }
        }

        if (controller != null) {
            controller.viewWillDisappear(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!UIApplication.isActive)
            return;

        UIViewController controller = this.viewController;
        if (controller != null) {
            UIViewController presenter = controller.presentingViewController();
            if (presenter != null) {
                presenter.viewDidDisappear(false);
            }
        }

        if (controller != null) {
            UIViewController presenter = controller.presentingViewController();
            if (presenter != null) {
                UIView presenterView = presenter.getView();
                if (presenterView != null) {
                    // The presenter's view stops taking input while this screen is in front, and
                    // onStop turns it back on.
                    presenterView.setUserInteractionEnabled(false);
                }
            }
        }

        if (controller != null) {
            controller.viewDidAppear(false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!UIApplication.isActive)
            return;

        UIViewController controller = this.viewController;
        if (controller != null) {
            // On start, the presenter is told it will disappear before this controller is told it
            // will appear.
            UIViewController presenter = controller.presentingViewController();
            if (presenter != null) {
                presenter.viewWillDisappear(false);
            }
        }

        if (controller != null) {
            controller.viewWillAppear(false);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (!UIApplication.isActive)
            return;

        UIViewController controller = this.viewController;
        if (controller != null) {
            UIViewController presenter = controller.presentingViewController();
            if (presenter != null) {
                presenter.viewDidAppear(false);
            }
        }

        if (controller != null) {
            UIViewController presenter = controller.presentingViewController();
            if (presenter != null) {
                UIView presenterView = presenter.getView();
                if (presenterView != null) {
                    // The presenter's view takes input again before this controller gets
                    // viewDidDisappear.
                    presenterView.setUserInteractionEnabled(true);
                }
            }
        }

        if (controller != null) {
            controller.viewDidDisappear(false);
        }
    }
}
