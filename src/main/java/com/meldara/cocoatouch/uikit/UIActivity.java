package com.meldara.cocoatouch.uikit;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.meldara.cocoatouch.compatibility.BackPressedParser;
import com.meldara.cocoatouch.foundation.NSMutableArray;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * The activity every screen lives in: it shows the storyboard layout, whose container holds the
 * navigation controller's screens, and passes the app's lifecycle on to UIApplication.
 */
public abstract class UIActivity extends AppCompatActivity {
    private final UINavigationController navigationController = new UINavigationController();

    public abstract int storyboardId();

    public abstract int containerId();

    public abstract int initialViewControllerId();

    /**
     * Runs once the storyboard layout is shown; the storyboard starts the app here.
     */
    public void initApplication$app_prodRelease() {
    }

    public UINavigationController getNavigationController() {
        return navigationController;
    }

    public UIViewController getRootViewController() {
        NSMutableArray<UIViewController> viewControllers = navigationController.getPushViewControllers$app_prodRelease();
        return viewControllers.count() > 0 ? viewControllers.items.get(0) : null;
    }

    /**
     * Replaces the root controller; the screens shown before are discarded.
     */
    public void setRootViewController(UIViewController viewController) {
        navigationController.setRootViewController$app_prodRelease(viewController);
    }

    /**
     * Screens are not restored from a saved state (their controllers can't be rebuilt from it),
     * so the app starts again from the storyboard.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passing null keeps the fragment manager from restoring fragments that no controller owns
        // any more.
        super.onCreate(null);
        // Set before setContentView, so code that runs while the storyboard layout inflates finds
        // this activity.
        UIApplication.context = this;
        UIApplication.current = this;
        setContentView(storyboardId());
        initApplication$app_prodRelease();
    }

    /**
     * Every start is the app coming to the foreground, the first one included: by then the first
     * screen has loaded, so it receives what the delegate posts.
     */
    @Override
    protected void onStart() {
        super.onStart();
        UIApplicationDelegate delegate = UIApplication.delegate;
        if (delegate != null) {
            delegate.applicationWillEnterForeground(UIApplication.instance);
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        UIApplication.isActive = true;
        // The queue is cleared before the replay. Pushes made during the replay then go straight
        // to showViewController instead of back into the queue.
        NSMutableArray<UIViewController> paused = navigationController.getPausedViewControllers$app_prodRelease();
        navigationController.setPausedViewControllers$app_prodRelease(null);
        if (paused != null) {
            for (UIViewController viewController : paused) {
                // Shown without animation, in the order they were queued.
                navigationController.showViewController$app_prodRelease(viewController, false);
            }
        }
    }

    /**
     * While the app is in the background the screens get no appearance callbacks.
     */
    @Override
    protected void onPause() {
        UIApplication.isActive = false;
        super.onPause();
    }

    /**
     * No fragment transaction may run once the state is saved, so pushes are queued from here
     * until the activity resumes.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Set after super, so the state is saved before the queue opens. A non-null queue is what
        // makes pushViewController hold pushes back.
        navigationController.setPausedViewControllers$app_prodRelease(new NSMutableArray<>());
    }

    /**
     * The system back press goes to the top screen's back action (@IBAction(0)); a screen without
     * one gets the default behaviour.
     */
    @Override
    public void onBackPressed() {
        // Null on an empty stack, which falls through to the default back press.
        UIViewController top = navigationController.lastViewController$app_prodRelease(navigationController.getPushViewControllers$app_prodRelease());
        Method method = top != null ? BackPressedParser.getMethod(top) : null;
        if (method == null) {
            super.onBackPressed();
            return;
        }
        try {
            // No view was tapped: the sender is a new, empty one of the action's parameter type.
            Class<?> type = method.getParameterTypes()[0];
            // A UIResponder parameter type needs an accessible no-argument constructor, or the
            // ReflectiveOperationException below is rethrown. Any other type gets a UIButton.
            Object sender = UIResponder.class.isAssignableFrom(type) ? type.getDeclaredConstructor().newInstance() : new UIButton();
            // Lets an action declared private still be called.
            method.setAccessible(true);
            method.invoke(top, sender);
        } catch (InvocationTargetException e) {
            // The action's own exception is passed on as the cause, not the reflection wrapper.
            throw new RuntimeException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
