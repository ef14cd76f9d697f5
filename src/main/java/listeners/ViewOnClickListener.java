package listeners;

import android.view.View;

import com.meldara.cocoatouch.uikit.UIResponder;
import com.meldara.cocoatouch.uikit.UIView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Click listener that IBActionParser gives any other View: it calls the controller's action
 * method with the clicked view wrapped in a UIView.
 */
public final class ViewOnClickListener implements View.OnClickListener {
    public final Method method;
    public final UIResponder controller;

    public ViewOnClickListener(Method method, UIResponder controller) {
        this.method = method;
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        // Any clicked view is sent as a plain UIView unless the action's own parameter names a
        // UIResponder subclass.
        invoke(this.method, this.controller, view, UIView.class);
    }

    /**
     * The sender is a new wrapper of the clicked view: of the action's parameter type when that is
     * a UIResponder, else of the given type. An exception thrown by the action itself is rethrown;
     * a method that can't be called is reported and skipped.
     */
    static void invoke(Method method, UIResponder controller, View view, Class<? extends UIResponder> senderType) {
        try {
            // The action must declare at least one parameter; only the first decides the sender
            // type.
            Class<?> parameterType = method.getParameterTypes()[0];
            if (UIResponder.class.isAssignableFrom(parameterType)) {
                senderType = parameterType.asSubclass(UIResponder.class);
            }
            // The sender type needs a no-argument constructor; without one, the
            // NoSuchMethodException is only printed and the click does nothing.
            UIResponder sender = senderType.getDeclaredConstructor().newInstance();
            sender.widget = view;
            // This lets actions declared private on the controller be called too.
            method.setAccessible(true);
            method.invoke(controller, sender);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            // An unchecked cause is rethrown as it is, so callers see the action's own exception;
            // a checked one is wrapped.
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new RuntimeException(cause);
        } catch (ReflectiveOperationException | IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
}
