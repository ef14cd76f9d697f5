/*
 * Starts the home screen's gateway requests and passes each result to a callback that reports back
 * to a HomeViewController. checkQRCode and deleteMember show loading and leave it to their
 * callbacks to stop. checkQRCodeAsync instead enters the controller's dispatch group, so a batch
 * of lookups can finish with a single notify block. checkInvalidRequest lets callbacks drop a
 * member whose request failed with invalidCredentials, and extractId pulls a numeric challenge id
 * out of text.
 */
package com.meldara.android.components.HomeViewController;

import com.meldara.android.gateways.ChallengeGateway;
import com.meldara.android.gateways.WorkspaceGateway;
import com.meldara.android.models.ApiError;
import com.meldara.android.models.member.MemberAuthenticator;
import com.meldara.android.utils.BuildConfiguration;
import com.meldara.android.utils.NotificationView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class HomePresenter {
   /**
    * This single Companion serves both the static forwarders below and the callbacks.
    */
   public static final HomePresenter.Companion companion = new HomePresenter.Companion((DefaultConstructorMarker)null);

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      /**
       * Package-private, so only classes in this package, such as DeleteMemberCallback, can call
       * it. A null error or any other error code does nothing.
       */
      final void checkInvalidRequest(ApiError error, MemberAuthenticator memberAuthenticator, HomeViewController controller) {
         if (error != null && Intrinsics.areEqual(error.getCode(), "invalidCredentials")) {
            NotificationView.Companion.showError(error.getMessage(), controller);
            controller.deleteMember(memberAuthenticator);
         }

      }

      public final void checkQRCode(String challengeId, MemberAuthenticator member, HomeViewController view) {
         Intrinsics.checkNotNullParameter(challengeId, "challengeId");
         Intrinsics.checkNotNullParameter(member, "member");
         Intrinsics.checkNotNullParameter(view, "view");
         // Each startLoading here is paired with the stopLoading in CheckQRCodeCallback, which
         // runs on both error and success.
         view.startLoading();
         ChallengeGateway.companion.getChallenge(challengeId, member, new CheckQRCodeCallback(member, view));
      }

      public final void checkQRCodeAsync(String challengeId, MemberAuthenticator member, HomeViewController view) {
         Intrinsics.checkNotNullParameter(challengeId, "challengeId");
         Intrinsics.checkNotNullParameter(member, "member");
         Intrinsics.checkNotNullParameter(view, "view");
         // enter the dispatch group; the callback leaves it
         view.getDispatchGroup().enterCount++;
         ChallengeGateway.companion.getChallenge(challengeId, member, new CheckQRCodeAsyncCallback(member, view));
      }

      public final void checkVersion() {
         // Dev mode on the shared BuildConfiguration is switched off before the workspace request,
         // whatever that request later returns.
         BuildConfiguration.Companion.getShared().setDevMode(false);
         WorkspaceGateway.companion.getBy("", EmptyWorkspaceCallback.INSTANCE);
      }

      public final void deleteMember(MemberAuthenticator memberAuthenticator, HomeViewController view) {
         Intrinsics.checkNotNullParameter(memberAuthenticator, "memberAuthenticator");
         Intrinsics.checkNotNullParameter(view, "view");
         view.startLoading();
         ChallengeGateway.companion.deleteChallengeAuthenticator(memberAuthenticator, new DeleteMemberCallback(memberAuthenticator, view));
      }

      public final String extractId(String inputString) {
         Intrinsics.checkNotNullParameter(inputString, "inputString");
         // Example: text containing "challenge/42/confirm" yields "42", while "challenge/abc" or
         // text with no match yields an empty string. Only the first match counts, and only its
         // run of digits is kept.
         Matcher matcher = Pattern.compile("challenge/(\\d+)").matcher(inputString);
         String id = "";
         if (matcher.find()) {
            String group = matcher.group(1);
            if (group != null) {
               id = group;
            }

            return id;
         } else {
            return "";
         }
      }
   }

   // Static forwarders, so that Kotlin can call HomePresenter.x(...) as on a Kotlin companion
   public static void checkQRCode(String challengeId, MemberAuthenticator member, HomeViewController view) {
      companion.checkQRCode(challengeId, member, view);
   }

   public static void checkQRCodeAsync(String challengeId, MemberAuthenticator member, HomeViewController view) {
      companion.checkQRCodeAsync(challengeId, member, view);
   }

   public static void checkVersion() {
      companion.checkVersion();
   }

   public static void deleteMember(MemberAuthenticator memberAuthenticator, HomeViewController view) {
      companion.deleteMember(memberAuthenticator, view);
   }

   public static String extractId(String inputString) {
      return companion.extractId(inputString);
   }
}
