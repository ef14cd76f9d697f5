package listeners;

import android.view.View;
import android.widget.Button;

import com.meldara.cocoatouch.uikit.UIButton;
import com.meldara.cocoatouch.uikit.UIResponder;

import java.lang.reflect.Method;

/**
 * Click listener that IBActionParser gives a Button: it calls the controller's action method
 * with the button wrapped in a UIButton (or in the action's own parameter type).
 */
public final class ButtonOnClickListener implements View.OnClickListener {
    public final Button button;
    public final Method method;
    public final UIResponder controller;

    public ButtonOnClickListener(Button button, Method method, UIResponder controller) {
        this.button = button;
        this.method = method;
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        // The stored button is passed, not the clicked view, with UIButton as the wrapper type
        // handed to ViewOnClickListener.invoke.
        ViewOnClickListener.invoke(this.method, this.controller, this.button, UIButton.class);
    }
}
