package com.meldara.cocoatouch.uikit;

import com.meldara.android.utils.ExtensionsKt;

import j9.l_2;

import java.util.ArrayList;

import o9.f_2;

public class UITabBarController extends UIViewController implements UITabBarDelegate {
    /**
     * Property reference table whose single entry names the delegate getter signature.
     */
    public static final f_2<Object>[] kProperties = new f_2[]{
            new l_2(UITabBarController.class,
                    "getDelegate()Lcom/meldara/cocoatouch/uikit/UITabBarDelegate;")};

    /**
     * The weak reference and list created here are discarded, so no delegate or items are kept.
     */
    public UITabBarController() {
        ExtensionsKt.weakReference(null);
        new ArrayList<>();
    }

}
