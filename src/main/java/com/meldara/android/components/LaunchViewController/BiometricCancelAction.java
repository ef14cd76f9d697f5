/*
 * Zero-argument callback that closes the launch screen's activity through
 * LaunchViewController.finish; the presenter passes it as the cancel case of the biometric check.
 */
package com.meldara.android.components.LaunchViewController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BiometricCancelAction extends Lambda implements Function0 {
  public final LaunchViewController controller;

  public BiometricCancelAction(LaunchViewController controller) {
    super(0);
    this.controller = controller;
  }

  @Override
  public final Object invoke() {
    this.controller.finish();
    return Unit.INSTANCE;
  }
}
