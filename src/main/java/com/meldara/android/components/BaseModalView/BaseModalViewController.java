/*
 * Shows a UIViewController's content inside a bottom-sheet dialog with its own bar: a title, a
 * back button and a close button. On creation it puts the root controller on a
 * BottomNavigationController, inflates the controller's layout into the sheet's container, injects
 * outlets, binds actions and calls viewDidLoad. The navigation controller keeps a reference to
 * this fragment, so later pushes and pops go through its child fragment manager and update this
 * bar. Fragment lifecycle steps are passed on as viewWillAppear on start, viewDidAppear on resume
 * and viewDidDisappear on destroy. The sheet opens fully expanded at 95% of the screen height.
 */
package com.meldara.android.components.BaseModalView;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.meldara.android.R;
import com.meldara.android.gateways.LanguageGateway;
import com.meldara.android.gateways.ThemeGateway;
import com.meldara.android.utils.UIColor_ExtensionsKt;
import com.meldara.cocoatouch.annotation.IBActionParser;
import com.meldara.cocoatouch.annotation.IBOutletParser;
import com.meldara.cocoatouch.foundation.NSArray;
import com.meldara.cocoatouch.uikit.UIColor;
import com.meldara.cocoatouch.uikit.UIFragment;
import com.meldara.cocoatouch.uikit.UINavigationController;
import com.meldara.cocoatouch.uikit.UIView;
import com.meldara.cocoatouch.uikit.UIViewController;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.view.WindowInsetsControllerCompat;

public final class BaseModalViewController extends BottomSheetDialogFragment {

    /**
     * Bar views are looked up in onCreateView. They stay null until then, which is why every
     * method that touches them checks for null first.
     */
    private AppCompatTextView titleText;
    private AppCompatTextView backText;
    private ImageButton backButton;
    private ImageButton closeButton;

    /**
     * The root content controller. When it is null, onCreateView returns no view.
     */
    private UIViewController viewController;

    /**
     * Owns the stack of controllers shown in this modal, and dismisses the modal when the last one
     * is popped.
     */
    private BottomNavigationController bottomNavigationController = new BottomNavigationController();

    /**
     * Colors come from the current theme and the back label from the language gateway, so this
     * runs after the views are found.
     */
    private void setTexts() {
        if (titleText != null) {
            titleText.setTextColor(ThemeGateway.Companion.getTitleColor().argb);
        }

        if (backText != null) {
            backText.setTextColor(ThemeGateway.Companion.getActionOrSelectionColor().argb);
        }

        if (backText != null) {
            backText.setText(LanguageGateway.Companion.getText("back"));
        }

        if (backText != null) {
            backText.setGravity(Gravity.CENTER);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        UIViewController viewController = this.viewController;
        if (viewController == null) {
            return null;
        }

        View rootView = inflater.inflate(R.layout.base_modal_view_controller, container);

        LinearLayout closeButtonWrapper = rootView.findViewById(R.id.base_modal_close_button_container);
        // Tapping anywhere in the close-button area pops the top controller. When that leaves the
        // stack empty, the whole modal is dismissed.
        closeButtonWrapper.setOnClickListener(view -> {
                        Intrinsics.checkNotNullParameter(this, "this$0");
                        this.bottomNavigationController.dismissViewControllerAnimated(true);
                    }
        );

        backButton = rootView.findViewById(R.id.base_modal_back_button);
        closeButton = rootView.findViewById(R.id.base_modal_close_button);

        // Starts in the single-controller state, with close shown and back hidden. This matches
        // what updateModalBar sets when the stack holds one controller.
        setCloseButton(false);
        setBackButton(true);

        titleText = rootView.findViewById(R.id.base_modal_title);
        backText = rootView.findViewById(R.id.base_modal_back_text);
        setTexts();

        // setModalTitle rejects null, so a root controller with a null title makes this throw.
        setModalTitle(viewController.getTitle());

        // The root is appended straight to the stack, not through pushViewController. No fragment
        // transaction is made for it, and its content is inflated by hand below.
        bottomNavigationController.getPushViewControllers$app_prodRelease().append(viewController);

        UIView view = viewController.getView();
        UIFragment uiFragment = view != null ? view.fragment$app_prodRelease() : null;
        Integer layoutId = uiFragment != null ? uiFragment.layoutId : null;

        // Without a layout for the content, only the modal frame is shown
        if (layoutId == null) {
            return rootView;
        }

        // The content layout is inflated here and stored as the controller's fragment view, so the
        // controller works with the view that is actually on screen.
        View contentView = inflater.inflate(layoutId, container);
        UIView uiView = viewController.getView();
        UIFragment contentFragment = uiView != null ? uiView.fragment$app_prodRelease() : null;
        if (contentFragment != null) {
            contentFragment.view = contentView;
        }
        // The order matters. The navigation controller and outlets must be in place before
        // viewDidLoad, because viewDidLoad may use them.
        viewController.setNavigationController(bottomNavigationController);
        IBOutletParser.injectOutlets(viewController);
        IBActionParser.bindActions(viewController);
        viewController.viewDidLoad();

        // This container has the same id that pushViewController uses for later fragments, so
        // pushed screens stack in the same frame as the root content.
        FrameLayout frameLayout = rootView.findViewById(R.id.base_modal_container);
        frameLayout.addView(contentView);

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        // For example, a 2000-pixel-tall display gives a maximum of 1900 pixels for both the view
        // height and the sheet behavior.
        int maxHeight = (int) (Resources.getSystem().getDisplayMetrics().heightPixels * 0.95);

        View view = getView();
        ViewGroup.LayoutParams layoutParams = view != null ? view.getLayoutParams() : null;

        if (layoutParams != null) {
            layoutParams.height = maxHeight;
        }
        Dialog sheetDialog = getDialog();
        BottomSheetDialog bottomSheetDialog = sheetDialog instanceof BottomSheetDialog ? (BottomSheetDialog) sheetDialog : null;
        if (bottomSheetDialog != null) {
            BottomSheetBehavior<FrameLayout> bottomSheetBehavior = bottomSheetDialog.getBehavior();
            if (bottomSheetBehavior != null) {
                // Opens fully expanded and skips the half-height collapsed state when the sheet is
                // dragged down.
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                bottomSheetBehavior.setMaxHeight(maxHeight);
                bottomSheetBehavior.setSkipCollapsed(true);
            }
        }
        UIViewController viewController = this.viewController;
        if (viewController != null) {
            viewController.viewWillAppear(false);
        }

        // The navigation bar follows the content's background color and falls back to the theme's
        // action color. This differs from getBackgroundShape, which falls back to white.
        UIView uiView = viewController != null ? viewController.getView() : null;
        UIColor backgroundColor = uiView != null ? uiView.getBackgroundColor() : null;
        if (backgroundColor == null) {
            backgroundColor = ThemeGateway.Companion.getActionOrSelectionColor();
        }

        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                int color = backgroundColor.argb;
                window.setNavigationBarColor(color);
                // WindowInsetsControllerCompat picks the helper for the API level. It sets light or
                // dark bar icons to match how light the background is.
                new WindowInsetsControllerCompat(window, window.getDecorView())
                        .setAppearanceLightNavigationBars(UIColor_ExtensionsKt.isLight(backgroundColor));
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Links the navigation controller back to this fragment before any view exists. Pushes,
        // pops and bar updates need this link to reach the child fragment manager.
        bottomNavigationController.setBaseModalViewController(this);

        final FragmentActivity activity = requireActivity();
        final int theme = getTheme();
        return new BottomSheetDialog(activity, theme) {
            @Override
            public void onBackPressed() {
                // With exactly one pushed controller, the dialog's default back handling runs
                // first. Then, whenever a navigation controller exists, its top controller is
                // popped too.
                boolean isLastController;
                UIViewController viewController = BaseModalViewController.this.getViewController();
                if (viewController != null) {
                    UINavigationController navigationController = viewController.getNavigationController();
                    if (navigationController != null) {
                        NSArray<UIViewController> pushViewControllers = navigationController.getPushViewControllers$app_prodRelease();
                        isLastController = pushViewControllers != null && pushViewControllers.count() == 1;
                        if (isLastController) {
                            super.onBackPressed();
                        }
                    }
                }
                UIViewController currentViewController = BaseModalViewController.this.getViewController();
                if (currentViewController == null || (currentViewController = currentViewController.getNavigationController()) == null) {
                    return;
                }
                currentViewController.dismissViewControllerAnimated(true);
            }
        };
    }

    /**
     * The argument hides the button when true. Each call also sets the theme tint, the close icon
     * and a click listener that pops the top controller.
     */
    public final void setCloseButton(boolean isHidden) {
        int visibility = isHidden ? View.GONE : View.VISIBLE;
        if (closeButton != null) {
            closeButton.setVisibility(visibility);
        }
        if (closeButton != null) {
            closeButton.setColorFilter(ThemeGateway.Companion.getActionOrSelectionColor().argb);
        }
        if (closeButton != null) {
            closeButton.setImageResource(R.drawable.ic_close);
        }
        if (closeButton != null) {
            closeButton.setOnClickListener(v -> {
                Intrinsics.checkNotNullParameter(this, "this$0");
                bottomNavigationController.dismissViewControllerAnimated(true);
            }
            );
        }
    }

    private GradientDrawable getBackgroundShape() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        // Rounded corners of 40 px, filled with the content's background color, or white when there
        // is none.
        gradientDrawable.setCornerRadius(40.0f);
        UIViewController uiViewController = this.viewController;
        int argb = Color.WHITE;
        if (uiViewController != null) {
            UIView view = uiViewController.getView();
            UIColor backgroundColor = view != null ? view.getBackgroundColor() : null;
            if (backgroundColor != null) {
                argb = backgroundColor.argb;
            }
        }
        gradientDrawable.setColor(ColorStateList.valueOf(argb));
        return gradientDrawable;
    }

    /**
     * Handles back-button clicks. Like the close button, it pops the top controller through the
     * bottom navigation controller.
     */
    private static void onBackButtonClick(BaseModalViewController modal, View view) {
        Intrinsics.checkNotNullParameter(modal, "modal");
        modal.bottomNavigationController.dismissViewControllerAnimated(true);
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public int getTheme() {
        // onCreateDialog also passes this style to the BottomSheetDialog it builds.
        return R.style.BottomSheetDialog;
    }

    /**
     * Leaves the content controller null. setViewController must run before the view is created,
     * or onCreateView returns no view.
     */
    public BaseModalViewController() {
    }

    public BaseModalViewController(UIViewController viewController) {
        this();
        Intrinsics.checkNotNullParameter(viewController, "viewController");
        this.viewController = viewController;
    }

    public final UIViewController getViewController() {
        return this.viewController;
    }

    public final void setViewController(UIViewController viewController) {
        this.viewController = viewController;
    }

    /**
     * The content controller is told it disappeared only when this fragment is destroyed, not when
     * it pauses.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        UIViewController viewController = this.viewController;
        if (viewController != null) {
            viewController.viewDidDisappear(false);
        }
    }

    /**
     * The rounded background is set on every resume, once the view exists, and it uses the
     * content's current background color.
     */
    @Override
    public void onResume() {
        super.onResume();
        UIViewController viewController = this.viewController;
        if (viewController != null) {
            viewController.viewDidAppear(false);
        }

        View view = getView();
        if (view != null) {
            view.setBackground(getBackgroundShape());
        }
    }

    /**
     * Sets the visibility of the back button and related behavior.
     *
     * The back text is always hidden. The back button gets the back icon and a click
     * listener that dismisses the current view controller.
     *
     * @param isHidden If true, hides the back button; if false, shows the back button.
     */
    public final void setBackButton(boolean isHidden) {
        // Determine visibility based on the isHidden flag
        int visibility = isHidden ? View.GONE : View.VISIBLE;

        // Hide the back text
        if (backText != null) {
            backText.setVisibility(View.GONE);
        }
        if (backButton != null) {
            backButton.setVisibility(visibility);
        }
        // Set the back icon
        if (backButton != null) {
            backButton.setImageResource(R.drawable.ic_back);
        }
        // Dismiss the view controller when back is pressed
        if (backButton != null) {
            backButton.setOnClickListener(v -> onBackButtonClick(this, v));
        }
    }

    /**
     * Sets the modal title and controls its visibility based on the provided string.
     * If the title is empty, the title text is hidden; otherwise, it's made visible with the provided text.
     *
     * @param title The title text to be set for the modal. If empty, the title text is hidden.
     */
    public final void setModalTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "title");
        // Determine visibility based on whether the title is empty
        int visibility = title.length() == 0 ? View.GONE : View.VISIBLE;
        // Set the visibility of the title text
        if (titleText != null) {
            titleText.setVisibility(visibility);
        }
        // Set the title text
        if (titleText != null) {
            titleText.setText(title);
        }
    }
}
