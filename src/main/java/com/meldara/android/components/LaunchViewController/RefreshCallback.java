/*
 * Bound reference to LaunchViewController.refresh, registered as the foreground observer; invoke
 * casts the stored receiver back to the controller and calls refresh.
 */
package com.meldara.android.components.LaunchViewController;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RefreshCallback extends FunctionReferenceImpl implements Function0 {
  public RefreshCallback (Object receiver)   {
    super(0, receiver, LaunchViewController.class, "refresh", "refresh()V", 0);
  }
  @Override
  public final Object invoke() {
    ((LaunchViewController) receiver).refresh();
    return Unit.INSTANCE;
  }
}
