/*
 * A view controller that is also its own UITabBarDelegate. Its static kProperties array holds a
 * reflective reference to a mutable delegate property, and its constructor calls weakReference
 * with null and creates a list without keeping either.
 */
package com.meldara.cocoatouch.uikit;

import com.meldara.android.utils.ExtensionsKt;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.reflect.KProperty;

import java.util.ArrayList;

public class UITabBarController extends UIViewController implements UITabBarDelegate {
    public static final KProperty<?>[] kProperties = new KProperty[]{
            new MutablePropertyReference1Impl(UITabBarController.class, "delegate",
                    "getDelegate()Lcom/meldara/cocoatouch/uikit/UITabBarDelegate;", 0)};

    public UITabBarController() {
        ExtensionsKt.weakReference(null);
        new ArrayList<>();
    }

}
