/*
 * Zero-argument callback for the biometric fallback case: it runs LaunchViewController.router, the
 * normal delayed routing that checks onboarding before leaving.
 */
package com.meldara.android.components.LaunchViewController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BiometricFallbackAction extends Lambda implements Function0 {
  public final LaunchViewController controller;

  public BiometricFallbackAction(LaunchViewController controller) {
    super(0);
    this.controller = controller;
  }

  @Override
  public final Object invoke() {
    this.controller.router();
    return Unit.INSTANCE;
  }

}
