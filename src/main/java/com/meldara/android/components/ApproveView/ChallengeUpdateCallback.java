/*
 * Handles the two-argument result of a challenge status update for an approve screen, as
 * (challenge, error). Loading always stops first. An error then closes the screen and shows its
 * message, and otherwise a returned challenge reports success with the stored status.
 */
package com.meldara.android.components.ApproveView;

import com.meldara.android.models.ApiError;
import com.meldara.android.models.challenge.Challenge;
import com.meldara.android.utils.NotificationView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ChallengeUpdateCallback extends Lambda implements Function2 {
    public final ApproveViewController controller;
    public final String status;

    public ChallengeUpdateCallback(ApproveViewController controller, String status) {
        super(2);
        this.controller = controller;
        this.status = status;
    }

    /**
     * The error is checked first, so when both arguments are non-null only the error path runs.
     * When both are null, loading stops and nothing else happens.
     */
    @Override
    public final Object invoke(Object result, Object error) {
        Challenge challenge = (Challenge) result;
        ApiError apiError = (ApiError) error;
        controller.stopLoading();
        if (apiError != null) {
            controller.dismissViewController();
            NotificationView.Companion.showError(apiError.getMessage(), controller);
        } else if (challenge != null) {
            controller.updateChallengeSuccess(this.status);
        }
        return Unit.INSTANCE;
    }
}
