/*
 * Drives the email sign-in step for SignInLoginViewController, which first stores the typed email
 * and password on ChallengeGateway.model. It then asks the gateway for an email challenge and
 * routes the reply back to the view. The spinner starts before the request and stops as soon as
 * the callback runs, whatever the outcome.
 */
package com.meldara.android.components.SignInLogin

import com.meldara.android.components.BaseModalView.BottomNavigationController
import com.meldara.android.gateways.ChallengeGateway
import com.meldara.android.models.ApiError
import com.meldara.android.models.challenge.ChallengeType
import com.meldara.android.utils.NotificationView

class SignInLoginPresenter
{
    companion object
    {
        fun userDidSelect(view:SignInLoginViewController)
        {
            view.startLoading()

            ChallengeGateway.setRandomKey()
            ChallengeGateway.setChallengeAuthenticatorPayload()

            ChallengeGateway.createChallenge(ChallengeType.email)
            {
                challenge, message, error ->

                view.stopLoading()

                // An error takes precedence over any challenge returned with it; if both are null,
                // loading just stops and nothing else happens.
                if (error != null)
                    handleError(error, view)
                else if (challenge != null) {
                    // The challenge id is kept on the shared gateway model so the token validation
                    // screen can use it; the view only receives the message.
                    ChallengeGateway.model.emailChallengeId = challenge.id
                    // A null message is passed on as an empty string.
                    view.presentNextView(message ?: "")
                }
            }
        }

        private fun handleError(error: ApiError, controller: SignInLoginViewController) {
            // The invalidAuthenticator code sends the user to the unauthorized sheet; any other
            // error becomes a notification.
            if(error.code == "invalidAuthenticator")
                controller.showEmailInUseError()
            else
            {
                // The cast throws unless the view sits in a BottomNavigationController.
                val nav = controller.navigationController as BottomNavigationController
                NotificationView.showError(error.message, nav.baseModalViewController)
            }
        }
    }
}
