/*
 * Shared end action for the launch circle when onboarding is due: it drops the foreground
 * observer, records onboarding as seen, then routes to onboarding.
 */
package com.meldara.android.components.LaunchViewController;

import com.meldara.android.gateways.SessionGateway;
import com.meldara.android.utils.Router;
import com.meldara.cocoatouch.foundation.NotificationCenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OnboardingAction extends Lambda implements Function0 {
  public static final OnboardingAction INSTANCE = new OnboardingAction();

  @Override
  public final Object invoke() {
    NotificationCenter.Companion.removeObserver();
    // Stored before routing, so on the next launch router's check skips onboarding and goes
    // through routeToMain.
    SessionGateway.Companion.seenOnboarding(true);
    Router.Companion.onboarding();
    return Unit.INSTANCE;
  }

  public OnboardingAction() {
    super(0);
  }
}
