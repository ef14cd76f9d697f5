/*
 * Handles the result of HomePresenter.deleteMember. On failure it shows the error and refreshes
 * the controller with updateInfo; on success it removes the authenticator through the controller's
 * deleteMember.
 */
package com.meldara.android.components.HomeViewController;

import com.meldara.android.models.ApiError;
import com.meldara.android.models.member.MemberAuthenticator;
import com.meldara.android.utils.NotificationView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class DeleteMemberCallback extends Lambda implements Function2 {
   public final HomeViewController controller;
   public final MemberAuthenticator authenticator;

   public DeleteMemberCallback(MemberAuthenticator authenticator, HomeViewController controller) {
      super(2);
      this.controller = controller;
      this.authenticator = authenticator;
   }

   @Override
   public final Object invoke(Object result, Object apiError) {
      ApiError error = (ApiError)apiError;
      this.controller.stopLoading();
      // For an invalidCredentials error this call already shows the message and deletes the
      // member. The error branch below then shows the message a second time and calls updateInfo.
      HomePresenter.companion.checkInvalidRequest(error, this.authenticator, this.controller);
      if (error != null) {
         NotificationView.Companion.showError(error.getMessage(), this.controller);
         this.controller.updateInfo();
      } else {
         this.controller.deleteMember(this.authenticator);
      }

      return Unit.INSTANCE;
   }
}
