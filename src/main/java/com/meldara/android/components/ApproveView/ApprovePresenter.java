/*
 * Starts the update of a challenge to a given status and sends the result back to an approve
 * screen. The view's loading state is turned on before the gateway is called. A
 * ChallengeUpdateCallback built from the same view and status then receives the gateway's answer.
 */
package com.meldara.android.components.ApproveView;

import com.meldara.android.gateways.ChallengeGateway;
import com.meldara.android.models.challenge.Challenge;
import com.meldara.android.models.member.MemberAuthenticator;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ApprovePresenter {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Throws if any argument is null. The same status string goes to the view, the gateway and
         * the callback, so the success handler is told the status that was requested.
         */
        public final void updateChallenge(String status, Challenge challenge, MemberAuthenticator memberAuthenticator, ApproveViewController view) {
            Intrinsics.checkNotNullParameter(status, "status");
            Intrinsics.checkNotNullParameter(challenge, "challenge");
            Intrinsics.checkNotNullParameter(memberAuthenticator, "authenticator");
            Intrinsics.checkNotNullParameter(view, "view");
            // Loading starts before the request, so ChallengeUpdateCallback.invoke can always stop
            // it, whether the request fails or succeeds.
            view.startLoading(status);
            ChallengeGateway.Companion.updateChallengeByStatus(status, challenge, memberAuthenticator, new ChallengeUpdateCallback(view, status));
        }
    }

    // Static forwarder, so that Kotlin can call ApprovePresenter.updateChallenge(...)
    public static void updateChallenge(String status, Challenge challenge, MemberAuthenticator memberAuthenticator, ApproveViewController view) {
        Companion.updateChallenge(status, challenge, memberAuthenticator, view);
    }
}
