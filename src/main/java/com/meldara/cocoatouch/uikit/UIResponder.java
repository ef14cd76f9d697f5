/*
 * Holds the Android View that backs a responder and finds child views in it by id.
 */
package com.meldara.cocoatouch.uikit;

import android.view.View;

import com.meldara.cocoatouch.foundation.NSObject;

import kotlin.jvm.internal.Intrinsics;

public class UIResponder extends NSObject {
    public View widget;

    /**
     * Reads like a Kotlin lateinit property, so it throws rather than returning null if no widget
     * has been set.
     */
    public final View getWidget$app_prodRelease() {
        View widget = this.widget;
        if (this.widget == null) {
            Intrinsics.throwUninitializedPropertyAccessException("widget");
        }
        return widget;
    }

    public final void setWidget$app_prodRelease(View widget) {
        // Rejects null, so once a widget is set it can be replaced but not cleared.
        Intrinsics.checkNotNullParameter(widget, "<set-?>");
        this.widget = widget;
    }

    public View viewWithTag$app_prodRelease(int tag) {
        // The tag is used as an Android view id. If no child matches, the check throws instead of
        // returning null.
        View view = this.getWidget$app_prodRelease().findViewById(tag);
        Intrinsics.checkNotNullExpressionValue(view, "this.widget.findViewById(tag)");
        return view;
    }

    /**
     * The same lookup under the name Kotlin callers use.
     */
    public final View viewWithTag(int tag) {
        return viewWithTag$app_prodRelease(tag);
    }
}
