/*
 * Binds click listeners by reflection. For each method declared on the controller's own class that
 * carries IBAction with a nonzero tag, it finds the view with that tag. It then attaches a
 * listener built from that method and the controller: buttons get a button-specific listener,
 * other views a generic one.
 */
package com.meldara.cocoatouch.annotation;

import android.view.View;
import android.widget.Button;

import com.meldara.cocoatouch.uikit.UIResponder;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Method;

import listeners.ButtonOnClickListener;
import listeners.ViewOnClickListener;

public final class IBActionParser {
    public static final IBActionParser shared = new IBActionParser();
    private IBActionParser() {
    }

    public static void bindActions(UIResponder controller) {
        Intrinsics.checkNotNullParameter(controller, "controller");

        // getDeclaredMethods excludes inherited methods, so annotated methods in superclasses are
        // not bound here.
        for (Method method : controller.getClass().getDeclaredMethods()) {
            if (method.isAnnotationPresent(IBAction.class)) {
                IBAction action = method.getAnnotation(IBAction.class);
                Intrinsics.checkNotNull(action);

                if (action.value() == 0) { continue; }

                final View view = controller.viewWithTag$app_prodRelease(action.value());
                if(Button.class.isAssignableFrom(view.getClass())) {
                    ((Button) view).setOnClickListener(new ButtonOnClickListener(((Button) view), method, controller));
                } else if (View.class.isAssignableFrom(view.getClass())) {
                    view.setOnClickListener(new ViewOnClickListener(method, controller));
                }
            }
        }
    }
}
