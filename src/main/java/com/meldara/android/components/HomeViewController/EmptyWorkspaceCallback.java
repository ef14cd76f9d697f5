/*
 * A stateless callback that discards the workspace list WorkspaceGateway.getBy returns;
 * HomePresenter.checkVersion reuses its single INSTANCE.
 */
package com.meldara.android.components.HomeViewController;


import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

public final class EmptyWorkspaceCallback extends Lambda implements Function2 {
   public static final EmptyWorkspaceCallback INSTANCE = new EmptyWorkspaceCallback();

   public EmptyWorkspaceCallback() {
      super(2);
   }

   @Override
   public final Object invoke(Object result, Object apiError) {
      ArrayList list = (ArrayList)result;
      // A result that is not an ArrayList fails at the cast, and a null result fails here; any
      // other result is dropped.
      Intrinsics.checkNotNullParameter(list, "list");
      return Unit.INSTANCE;
   }
}
