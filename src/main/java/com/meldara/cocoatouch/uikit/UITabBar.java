/*
 * A view whose static kProperties array holds a reflective reference to a mutable delegate
 * property of type UITabBarDelegate. Its constructor creates a list and calls weakReference with
 * null, and keeps neither result.
 */
package com.meldara.cocoatouch.uikit;

import com.meldara.android.utils.ExtensionsKt;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.reflect.KProperty;

import java.util.ArrayList;

public final class UITabBar extends UIView {
    public static final KProperty<?>[] kProperties = new KProperty[]{
            new MutablePropertyReference1Impl(UITabBar.class, "delegate",
                    "getDelegate()Lcom/meldara/cocoatouch/uikit/UITabBarDelegate;", 0)};

    public UITabBar() {
        new ArrayList<>();
        ExtensionsKt.weakReference(null);
    }

}
