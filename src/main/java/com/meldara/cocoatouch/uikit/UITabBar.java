package com.meldara.cocoatouch.uikit;

import com.meldara.android.utils.ExtensionsKt;

import j9.l_2;

import java.util.ArrayList;

import o9.f_2;

public final class UITabBar extends UIView {
    /**
     * Property reference table whose single entry names the delegate getter signature.
     */
    public static final f_2<Object>[] kProperties = new f_2[]{
            new l_2(UITabBar.class,
                    "getDelegate()Lcom/meldara/cocoatouch/uikit/UITabBarDelegate;")};

    /**
     * The list and weak reference created here are not stored.
     */
    public UITabBar() {
        new ArrayList<>();
        ExtensionsKt.weakReference(null);
    }

}
