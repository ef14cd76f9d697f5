package com.meldara.cocoatouch.compatibility;

import com.meldara.cocoatouch.annotation.IBAction;
import com.meldara.cocoatouch.uikit.UIViewController;

import java.lang.reflect.Method;

public final class BackPressedParser {
    public static final BackPressedParser instance = new BackPressedParser();

    /**
     * The only instance is the public static field, so callers share one object and cannot
     * construct more.
     */
    private BackPressedParser() { }

    /**
     * The controller's back action: the method marked @IBAction(0), which IBActionParser leaves
     * unbound. Unlike IBActionParser, superclasses are searched too, the nearest class first, so a
     * screen's own back action wins over the one it inherits. Null when there is none.
     */
    public static Method getMethod(UIViewController controller) {
        for (Class<?> type = controller.getClass(); type != null; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                IBAction action = method.getAnnotation(IBAction.class);
                if (action != null && action.value() == 0) {
                    return method;
                }
            }
        }
        return null;
    }
}
