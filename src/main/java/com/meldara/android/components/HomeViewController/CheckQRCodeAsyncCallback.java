/*
 * Handles one result from the batched challenge lookup that HomePresenter.checkQRCodeAsync starts.
 * A challenge is passed to checkQrCodeSuccess, and then the callback always records one leave on
 * the controller's dispatch group.
 */
package com.meldara.android.components.HomeViewController;

import com.meldara.android.models.challenge.Challenge;
import com.meldara.android.models.member.MemberAuthenticator;
import com.meldara.cocoatouch.dispatch.DispatchGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class CheckQRCodeAsyncCallback extends Lambda implements Function2 {
   public final HomeViewController controller;
   public final MemberAuthenticator authenticator;

   public CheckQRCodeAsyncCallback(MemberAuthenticator authenticator, HomeViewController controller) {
      super(2);
      this.controller = controller;
      this.authenticator = authenticator;
   }

   @Override
   public final Object invoke(Object result, Object apiError) {
      // apiError is never read, so a failed lookup only counts as finished.
      Challenge challenge = (Challenge)result;
      if (challenge != null) {
         this.controller.checkQrCodeSuccess(challenge, this.authenticator);
      }

      // leave the dispatch group and run its notify block once every entry has left
      DispatchGroup dispatchGroup = this.controller.getDispatchGroup();
      // Example: after three enters, the third callback raises leaveCount to 3, which matches
      // enterCount, and the notify block runs; the first two stop here.
      int leaveCount = ++dispatchGroup.leaveCount;
      if (dispatchGroup.enterCount == leaveCount) {
         Function0<Unit> notifyBlock = dispatchGroup.notifyBlock;
         if (notifyBlock != null) {
            notifyBlock.invoke();
         }
      }

      return Unit.INSTANCE;
   }
}
