package com.meldara.android.components.LaunchViewController;

import j9.h_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RefreshCallback extends h_2 implements Function0 {
  public RefreshCallback (Object obj)   {
    super(0, obj, LaunchViewController.class, "refresh", "refresh()V");
  }
  @Override
  public final Object invoke() {
    ((LaunchViewController) d).refresh();
    return Unit.INSTANCE;
  }
}
