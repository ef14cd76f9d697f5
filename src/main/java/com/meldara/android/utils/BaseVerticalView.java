/*
 * A UIView built from the base_vertical_view layout. Its addView forwards each child to the inner
 * view held in the IBOutlet field, so callers place content in that container.
 */
package com.meldara.android.utils;

import com.meldara.android.R;
import com.meldara.cocoatouch.annotation.IBOutlet;
import com.meldara.cocoatouch.uikit.UIView;

import kotlin.jvm.internal.Intrinsics;

public final class BaseVerticalView extends UIView {
    @IBOutlet(R.id.base_vertical_view)
    public UIView baseView;

    public final UIView getBaseView() {
        UIView view = this.baseView;
        if (view != null) {
            return view;
        } else {
            // Reading before the outlet is assigned throws UninitializedPropertyAccessException;
            // the null return is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("baseView");
            return null;
        }
    }

    public final void setBaseView(UIView baseView) {
        Intrinsics.checkNotNullParameter(baseView, "<set-?>");
        this.baseView = baseView;
    }

    public final void addView(UIView view) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.getBaseView().addSubView(view);
    }

    public BaseVerticalView() {
        super(Integer.valueOf(R.layout.base_vertical_view));
    }
}
