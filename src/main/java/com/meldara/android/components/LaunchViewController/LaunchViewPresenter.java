/*
 * Decides how the launch screen proceeds. With the session's Face ID setting off, it calls router
 * directly. Otherwise it asks AccessControl to check biometrics or passcode and passes three
 * actions that call routeToMain, router or finish on the same controller. Companion holds no
 * state.
 */
package com.meldara.android.components.LaunchViewController;

import com.meldara.android.gateways.SessionGateway;
import com.meldara.android.utils.AccessControl;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LaunchViewPresenter {
    public static final LaunchViewPresenter.Companion Companion = new LaunchViewPresenter.Companion(null);

    public static final class Companion {
        public final void biometricControl(LaunchViewController view) {
            if (!SessionGateway.Companion.isFaceIdEnable()) {
                view.router();
            } else {
                AccessControl.Companion.evaluateUserWithBiometricsOrPasscode(new BiometricSuccessAction(view), new BiometricFallbackAction(view), new BiometricCancelAction(view));
            }

        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
