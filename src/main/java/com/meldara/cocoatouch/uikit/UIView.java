/*
 * Wraps an Android View, the widget, with UIKit-style properties such as color, frame, visibility,
 * alpha, borders and corners. When initWith attaches a UIFragment, color, visibility, interaction
 * and tag lookup act on the fragment's view; otherwise they act on the widget. Background color,
 * corner radius and border are merged into one GradientDrawable, which is rebuilt whenever any of
 * them changes. The Integer constructor can inflate a layout resource into the widget and then
 * wire outlets and actions.
 */
package com.meldara.cocoatouch.uikit;

import android.animation.ObjectAnimator;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.meldara.android.utils.ExtensionsKt;
import com.meldara.cocoatouch.annotation.IBActionParser;
import com.meldara.cocoatouch.annotation.IBOutletParser;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class UIView extends UIResponder {
    /**
     * Per-corner radii in px as eight values, two per corner in top-left, top-right, bottom-right,
     * bottom-left order. The array is empty until the four-argument setViewBackground fills it.
     */
    private float[] _cornerRadii;
    private float alpha;
    private UIColor backgroundColor;
    private UIColor borderColor;
    private int borderWidth;
    private int cornerRadius;
    private UIFragment fragment;
    /**
     * Layout resource id the widget was inflated from, or null when nothing was inflated.
     */
    private Integer coder;

    public UIView() {
        // Starts empty so setBackgroundColor takes the uniform-radius path until per-corner radii
        // are set.
        this._cornerRadii = new float[0];
        this.frame = new Frame(0, 0);
        this.alpha = 1.0f;
    }

    public final UIFragment fragment$app_prodRelease() {
        return this.fragment;
    }

    public final UIFragment fragment() {
        return this.fragment;
    }

    /**
     * Attaches a new fragment that carries the layout id and the owning controller. Returns this,
     * so the call can be chained right after construction.
     */
    public final UIView initWith$app_prodRelease(UIViewController viewController, int layoutId) {
        Intrinsics.checkNotNullParameter(viewController, "viewController");
        UIFragment frag = new UIFragment();
        frag.layoutId = layoutId;
        frag.viewController = viewController;
        this.fragment = frag;
        return this;
    }

    /**
     * Does nothing when the widget is not a ViewGroup, so adding to a leaf view is silently
     * dropped.
     */
    public final void addSubView(UIView view) {
        Intrinsics.checkNotNullParameter(view, "view");
        View widget = getWidget$app_prodRelease();
        ViewGroup group = widget instanceof ViewGroup ? (ViewGroup) widget : null;
        if (group != null) {
            group.addView(view.getWidget$app_prodRelease());
            group.requestLayout();
        }
    }

    public UIColor getBackgroundColor() {
        return this.backgroundColor;
    }

    public void setBackgroundColor(UIColor value) {
        this.backgroundColor = value;
        if (value != null) {
            UIFragment currentFragment = fragment$app_prodRelease();
            int argb = value.argb;
            // Set only when a fragment is attached; otherwise the widget gets the color.
            if (currentFragment != null) {
                View view = currentFragment.view;
                if (view != null) {
                    view.setBackgroundColor(argb);
                }
            } else {
                getWidget$app_prodRelease().setBackgroundColor(argb);
            }
            // The background drawable is rebuilt so the new color keeps the corners and border.
            // Stored radii are in px, so they go back to dp, which setViewBackground converts.
            if (this._cornerRadii.length == 8) {
                // getDpToPx(1) is used as the px-per-dp factor. For example, with a factor of 2, a
                // stored 16f gives round(8.0) = 8 dp, which setViewBackground turns back into 16
                // px.
                float density = ExtensionsKt.getDpToPx(1.0F);
                // Only the even indices are read because each corner stores the same radius twice.
                setViewBackground(Math.round(this._cornerRadii[0] / density), Math.round(this._cornerRadii[2] / density), Math.round(this._cornerRadii[4] / density), Math.round(this._cornerRadii[6] / density));
            } else if (this.cornerRadius > 0 || this.borderWidth > 0 || this.borderColor != null) {
                setViewBackground();
            }
        }
    }

    /**
     * Keeps the last size passed to setFrame, with x as width and y as height. getFrame ignores it
     * and reads the widget's laid-out size.
     */
    private Frame frame;

    public final Frame getFrame() {
        // The width and height are zero until the widget has been laid out.
        return new Frame(getWidget$app_prodRelease().getWidth(), getWidget$app_prodRelease().getHeight());
    }

    public final void setFrame(Frame value) {
        ViewGroup.LayoutParams layoutParams;
        Intrinsics.checkNotNullParameter(value, "value");
        this.frame = value;
        ViewGroup.LayoutParams viewGroupParams = getWidget$app_prodRelease().getLayoutParams();
        // The new params match the type the parent already set. FrameLayout and LinearLayout get
        // fresh params, which drops earlier margins, gravity or weight. ConstraintLayout params
        // are changed in place so their constraints survive. A widget with no params yet, such as
        // one freshly inflated with a null root, falls to the plain branch.
        if (viewGroupParams instanceof FrameLayout.LayoutParams) {
            layoutParams = new FrameLayout.LayoutParams(this.frame.x, this.frame.y);
        } else if (viewGroupParams instanceof LinearLayout.LayoutParams) {
            layoutParams = new LinearLayout.LayoutParams(this.frame.x, this.frame.y);
        } else if (viewGroupParams instanceof ConstraintLayout.LayoutParams) {
            layoutParams = getWidget$app_prodRelease().getLayoutParams();
            layoutParams.width = this.frame.x;
            layoutParams.height = this.frame.y;
        } else {
            layoutParams = new ViewGroup.LayoutParams(this.frame.x, this.frame.y);
        }
        getWidget$app_prodRelease().setLayoutParams(layoutParams);
        getWidget$app_prodRelease().requestLayout();
    }

    /**
     * Read from the view that setHidden changes: the fragment's view, else the widget.
     */
    public boolean isHidden() {
        UIFragment currentFragment = fragment$app_prodRelease();
        View view = currentFragment != null ? currentFragment.view : getWidget$app_prodRelease();
        return view != null && view.getVisibility() != View.VISIBLE;
    }

    public void setHidden(boolean value) {
        // With a fragment attached, its view must be non-null, or checkNotNull throws. isHidden
        // instead returns false in that case.
        if (fragment$app_prodRelease() != null) {
            UIFragment currentFragment = fragment$app_prodRelease();
            Intrinsics.checkNotNull(currentFragment);
            View view = currentFragment.view;
            Intrinsics.checkNotNull(view);
            // A hidden view is INVISIBLE, so it still takes up layout space.
            view.setVisibility(!value ? View.VISIBLE : View.INVISIBLE);
            return;
        }
        getWidget$app_prodRelease().setVisibility(!value ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Maps to View.setEnabled, so the same fragment-first routing and null check as setHidden
     * apply.
     */
    public void setUserInteractionEnabled(boolean value) {
        if (fragment$app_prodRelease() != null) {
            UIFragment currentFragment = fragment$app_prodRelease();
            Intrinsics.checkNotNull(currentFragment);
            View view = currentFragment.view;
            Intrinsics.checkNotNull(view);
            view.setEnabled(value);
            return;
        }
        getWidget$app_prodRelease().setEnabled(value);
    }

    public final String getTag() {
        // Gives the widget id as decimal text, which is "-1" (View.NO_ID) when no id was assigned.
        return String.valueOf(getWidget$app_prodRelease().getId());
    }

    @Override
    public View viewWithTag$app_prodRelease(int tag) {
        if (fragment$app_prodRelease() == null) {
            return super.viewWithTag$app_prodRelease(tag);
        }
        UIFragment currentFragment = fragment$app_prodRelease();
        Intrinsics.checkNotNull(currentFragment);
        View view = currentFragment.view;
        Intrinsics.checkNotNull(view);
        // The lookup is scoped to the fragment's view. The check below throws when no view has
        // that id, rather than returning null.
        View findViewById = view.findViewById(tag);
        Intrinsics.checkNotNullExpressionValue(findViewById, "this.container!!.findViewById(tag)");
        return findViewById;
    }

    public final void removeFromSuperview() {
        ExtensionsKt.removeFromParent(getWidget$app_prodRelease());
    }

    public final UIColor getBorderColor() {
        return this.borderColor;
    }

    public final void setBorderColor(UIColor value) {
        // Each of these three setters rebuilds the drawable with the uniform cornerRadius.
        this.borderColor = value;
        setViewBackground();
    }

    public final int getBorderWidth() {
        return this.borderWidth;
    }

    public final void setBorderWidth(int value) {
        this.borderWidth = value;
        setViewBackground();
    }

    public final int getCornerRadius() {
        return this.cornerRadius;
    }

    public final void setCornerRadius(int value) {
        this.cornerRadius = value;
        setViewBackground();
    }

    public final float getAlpha() {
        return this.alpha;
    }

    public final void setAlpha(float value) {
        this.alpha = value;
        // Unlike hidden and color, alpha always goes to the widget, even when a fragment is
        // attached.
        getWidget$app_prodRelease().setAlpha(value);
    }

    /**
     * Corner radius and border width are dp values converted to px. A border is drawn only when
     * borderColor is set, so a width alone shows nothing. With no background color the fill stays
     * transparent.
     */
    public void setViewBackground() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(ExtensionsKt.getDpToPx((float) this.cornerRadius));
        UIColor background = getBackgroundColor();
        if (background != null) {
            drawable.setColor(background.argb);
        }
        UIColor border = this.borderColor;
        if (border != null) {
            drawable.setStroke(ExtensionsKt.getDpToPx(this.borderWidth), border.argb);
        }
        getWidget$app_prodRelease().setBackground(drawable);
    }

    public void setViewBackground(int tl, int tr, int br, int bl) {
        GradientDrawable drawable = new GradientDrawable();
        // Each corner gets equal x and y radii. For example, tl = 4 with a factor of 3 puts 12f at
        // indices 0 and 1. The array is kept so a later color change can rebuild the same corners.
        this._cornerRadii = new float[]{ExtensionsKt.getDpToPx((float) tl), ExtensionsKt.getDpToPx((float) tl), ExtensionsKt.getDpToPx((float) tr), ExtensionsKt.getDpToPx((float) tr), ExtensionsKt.getDpToPx((float) br), ExtensionsKt.getDpToPx((float) br), ExtensionsKt.getDpToPx((float) bl), ExtensionsKt.getDpToPx((float) bl)};
        drawable.setCornerRadii(this._cornerRadii);
        UIColor background = getBackgroundColor();
        if (background != null) {
            drawable.setColor(background.argb);
        }
        UIColor border = this.borderColor;
        if (border != null) {
            drawable.setStroke(ExtensionsKt.getDpToPx(this.borderWidth), border.argb);
        }
        getWidget$app_prodRelease().setBackground(drawable);
    }

    public void animate(long duration, String animations, float value) {
        Intrinsics.checkNotNullParameter(animations, "animations");
        // animations is a property name such as "alpha" or "translationX". With one value,
        // ObjectAnimator animates from the property's current value to this one.
        ObjectAnimator animator = ObjectAnimator.ofFloat(getWidget$app_prodRelease(), animations, new float[]{value});
        animator.setDuration(duration);
        animator.start();
    }

    public final CGSize getIntrinsicContentSize() {
        // The size is measured with no constraints from the parent.
        getWidget$app_prodRelease().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // The measured width and height are in px.
        return new CGSize(getWidget$app_prodRelease().getMeasuredWidth(), getWidget$app_prodRelease().getMeasuredHeight());
    }

    public UIView(Integer coder) {
        this();
        this.coder = coder;
        // The activity must already be set, even when coder is null, or checkNotNull throws.
        UIActivity activity = UIApplication.activity;
        Intrinsics.checkNotNull(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        if (coder != null) {
            // Inflating with a null root leaves the widget without layout params until it is added
            // to a parent.
            View view = inflater.inflate(coder.intValue(), null);
            Intrinsics.checkNotNullExpressionValue(view, "inflater.inflate(it, null)");
            setWidget$app_prodRelease(view);
            // Outlets and actions are wired only when a layout was inflated, and only after
            // setWidget, so the inflated view is in place by the time they run.
            IBOutletParser.injectOutlets(this);
            IBActionParser.bindActions(this);
        }
    }

    public UIView(Integer coder, int mask, DefaultConstructorMarker marker) {
        // When bit 0 of mask is set, the coder argument is ignored and null is used. For example,
        // mask 1 acts as UIView(null), which inflates nothing.
        this((mask & 1) != 0 ? null : coder);
    }
}
