/*
 * Runs the launch screen. It paints the launch background, and foreground notifications call
 * refresh, which starts the biometric check in LaunchViewPresenter once per controller. The check
 * comes back through router, routeToMain or finish. router waits 1.2 s, then either grows the
 * circle into onboarding or goes through routeToMain, which waits 200 ms and grows the circle into
 * the main screen. growCircle hides the logo and blows the circle up over the screen; when the
 * animation ends, it switches the bar colours and runs the given action.
 */
package com.meldara.android.components.LaunchViewController;

import android.app.Activity;
import android.content.res.Resources;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;

import com.meldara.android.R;
import com.meldara.android.gateways.SessionGateway;
import com.meldara.android.gateways.ThemeGateway;
import com.meldara.android.utils.ExtensionsKt;
import com.meldara.android.utils.UIColor_ExtensionsKt;
import com.meldara.cocoatouch.annotation.IBOutlet;
import com.meldara.cocoatouch.foundation.NotificationCenter;
import com.meldara.cocoatouch.uikit.UIApplication;
import com.meldara.cocoatouch.uikit.UIColor;
import com.meldara.cocoatouch.uikit.UIImageView;
import com.meldara.cocoatouch.uikit.UIView;
import com.meldara.cocoatouch.uikit.UIViewController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class LaunchViewController extends UIViewController {
  /**
   * Guards refresh, so repeated foreground notifications start the biometric check only once.
   */
  private boolean launchedRouter = false;

  @IBOutlet(R.id.launch_container)
  public UIView container;

  @IBOutlet(R.id.launch_logo_image)
  public UIImageView logoImageView;

  @IBOutlet(R.id.launch_circle_view)
  public UIView circleView;

  /**
   * Holds only the timer started by router, so that viewWillDisappear can cancel it.
   */
  private CountDownTimer checkTimer;

  public final UIView getContainer() {
    UIView container = this.container;
    if (container == null) {
      Intrinsics.throwUninitializedPropertyAccessException("container");
      throw null;
    }
    return container;
  }

  public final void setContainer(UIView container) {
    this.container = container;
  }

  public final UIImageView getLogoImageView() {
    UIImageView logoImageView = this.logoImageView;
    if (logoImageView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("logoImageView");
      throw null;
    }
    return logoImageView;
  }

  public final void setLogoImageView(UIImageView logoImageView) {
    this.logoImageView = logoImageView;
  }

  public final UIView getCircleView() {
    UIView circleView = this.circleView;
    if (circleView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("circleView");
      throw null;
    }
    return circleView;
  }

  public final void setCircleView(UIView circleView) {
    this.circleView = circleView;
  }

  @Override
  public void viewDidLoad() {
    super.viewDidLoad();
    this.setStatusBarColor(UIColor_ExtensionsKt.getLAUNCH_BACKGROUND(UIColor.companion));
    this.setNavigationBarColor(UIColor_ExtensionsKt.getLAUNCH_BACKGROUND(UIColor.companion));
    this.getContainer().setBackgroundColor(UIColor_ExtensionsKt.getLAUNCH_BACKGROUND(UIColor.companion));
    // Routing starts only from this observer, through RefreshCallback and refresh. finish removes
    // it, as do the onboarding and main actions.
    NotificationCenter.Companion.addObserver("willEnterForegroundNotification", new RefreshCallback(this));
  }

  @Override
  public void viewWillDisappear(boolean animated) {
    super.viewWillDisappear(animated);
    // Cancelling stops a pending router onFinish from growing the circle or routing after the
    // screen goes away; null means router never ran.
    if (this.checkTimer != null){
      this.checkTimer.cancel();
    }
  }

  final void refresh() {
    if (!this.launchedRouter) {
      this.launchedRouter = true;
      LaunchViewPresenter.Companion.biometricControl(this);
    }
  }

  /**
   * Colour, shape and visibility are set before the animation starts, and the completion runs only
   * from the end action, after the bar colours change.
   */
  private void growCircle(Function0<Unit> completion) {
    this.getCircleView().setBackgroundColor(ThemeGateway.Companion.getViewBackgroundColor());
    this.getCircleView().setCornerRadius(25);
    this.getCircleView().setHidden(false);
    this.getLogoImageView().setHidden(true);
    DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
    // side is how many circle heights fit in the screen height. For example, a 2400-pixel screen
    // and a 150-pixel circle give 16, so scaleFactor is 24. scaleXBy adds to the current scale of
    // 1, so the circle ends at scale 25, 3750 pixels across.
    float side = (metrics.heightPixels / ExtensionsKt.getDpToPx(50));

    // Scale the 50dp circle past the screen height so it covers the whole screen.
    float scaleFactor = (float)(1.5 * side);

    // The 500 ms animation scales both axes by the same amount; its end action hands this
    // controller and the action to growCircleCompletion.
    this.getCircleView().getWidget$app_prodRelease().animate().scaleXBy(scaleFactor).scaleYBy(scaleFactor).setDuration(500).withEndAction(() -> growCircleCompletion(this, completion)).start();
  }

  private static void growCircleCompletion(LaunchViewController controller, Function0<Unit> completion) {
    controller.setStatusBarColor(ThemeGateway.Companion.getViewBackgroundColor());
    controller.setNavigationBarColor(ThemeGateway.Companion.getViewBackgroundColor());
    completion.invoke();
  }

  public final void router() {
    // Both arguments are 1200 ms ((long) 1000 * 6 = 6000, then / 5), so onFinish fires once after
    // 1.2 s and onTick does nothing.
    this.checkTimer = new CountDownTimer((long) 1000 * 6/5, (long) 1000 * 6/5){
      @Override
      public void onTick(long millisUntilFinished) { }

      @Override
      public void onFinish() {
        // If onboarding is not yet seen, the circle grows straight into OnboardingAction;
        // otherwise routeToMain adds its own 200 ms wait first.
        if(!SessionGateway.Companion.isOnboardingSeen()) {
          LaunchViewController.this.growCircle(OnboardingAction.INSTANCE);
        } else {
          LaunchViewController.this.routeToMain();
        }
      }
    }.start();
  }

  public final void routeToMain() {
    // 1000 * 2 / 10 in long arithmetic gives 200 ms for both the total and the interval, so
    // onFinish fires once.
    new CountDownTimer((long) 1000 * 2/10, (long) 1000 * 2/10){
      @Override
      public void onTick(long millisUntilFinished) { }

      @Override
      public void onFinish() {
        LaunchViewController.this.growCircle(RouteToMainAction.INSTANCE);
      }
    }.start();
  }

  public final void finish() {
    // The foreground observer goes with the screen, as on the routes that leave it.
    NotificationCenter.Companion.removeObserver();

    Activity activity = UIApplication.activity;
    // checkNotNull throws if UIApplication holds no activity, before finish is called.
    Intrinsics.checkNotNull(activity);
    activity.finish();
  }
}
