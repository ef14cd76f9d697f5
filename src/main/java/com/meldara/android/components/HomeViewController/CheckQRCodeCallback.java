/*
 * Handles the single challenge lookup that HomePresenter.checkQRCode starts. It stops the loading
 * indicator and then either shows the error message or passes the challenge to checkQrCodeSuccess.
 */
package com.meldara.android.components.HomeViewController;

import com.meldara.android.models.ApiError;
import com.meldara.android.models.challenge.Challenge;
import com.meldara.android.models.member.MemberAuthenticator;
import com.meldara.android.utils.NotificationView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class CheckQRCodeCallback extends Lambda implements Function2 {
   public final HomeViewController controller;
   public final MemberAuthenticator authenticator;

   public CheckQRCodeCallback(MemberAuthenticator authenticator, HomeViewController controller) {
      super(2);
      this.controller = controller;
      this.authenticator = authenticator;
   }

   @Override
   public final Object invoke(Object result, Object apiError) {
      Challenge challenge = (Challenge)result;
      ApiError error = (ApiError)apiError;
      // Loading stops before branching, which matches the startLoading in checkQRCode on every
      // outcome.
      this.controller.stopLoading();
      // An error takes precedence over a result. If there is neither an error nor a challenge, the
      // callback only stops loading.
      if (error != null) {
         NotificationView.Companion.showError(error.getMessage(), this.controller);
      } else if (challenge != null) {
         this.controller.checkQrCodeSuccess(challenge, this.authenticator);
      }

      return Unit.INSTANCE;
   }
}
