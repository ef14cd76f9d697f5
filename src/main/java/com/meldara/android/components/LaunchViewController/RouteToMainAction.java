/*
 * Shared end action for the launch circle on the main path. It drops the foreground observer, so
 * later foreground events no longer call refresh, then routes to the main screen.
 */
package com.meldara.android.components.LaunchViewController;

import com.meldara.android.utils.Router;
import com.meldara.cocoatouch.foundation.NotificationCenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RouteToMainAction extends Lambda implements Function0 {
  public static final RouteToMainAction INSTANCE = new RouteToMainAction();

  @Override
  public final Object invoke() {
    NotificationCenter.Companion.removeObserver();
    Router.Companion.main();
    return Unit.INSTANCE;
  }

  public RouteToMainAction() {
    super(0);
  }
}
