/*
 * Runs the token-validation steps for adding a member, through companion functions that a
 * ValidateTokenViewController calls. Each network step wraps a ChallengeGateway call in
 * startLoading/stopLoading on the view and shows any error on the BottomNavigationController's
 * base modal. updateChallenge checks a token and, on success, hands off to router: a verified
 * email leads to a new phone challenge, and a verified phone moves the view forward. Shared state
 * lives in ChallengeGateway.model and privateKey; challenge ids are written there, and both are
 * reset once createNewMember has used them.
 */
package com.meldara.android.components.ValidateTokenView

import com.meldara.android.components.BaseModalView.BottomNavigationController
import com.meldara.android.gateways.ChallengeGateway
import com.meldara.android.gateways.SessionGateway
import com.meldara.android.models.challenge.ChallengeDeviceModel
import com.meldara.android.models.challenge.ChallengeType
import com.meldara.android.models.member.MemberAuthenticator
import com.meldara.android.utils.NotificationView

class ValidateTokenPresenter {

    companion object {

        /**
         * Builds the member from the email and environment in ChallengeGateway.model, the private
         * key's secret, and `name` as authenticatorId. All of these are read before the reset
         * below.
         */
        fun createNewMember(name: String) {

            val challengeModel = ChallengeGateway.model
            val newMember = MemberAuthenticator(challengeModel.email, "${ChallengeGateway.privateKey?.secret}",environment =challengeModel.environment, authenticatorId = name)

            SessionGateway.addNewMemberAuthenticator(newMember)

            // Resetear los datos sensibles
            ChallengeGateway.model = ChallengeDeviceModel()
            ChallengeGateway.privateKey = null
        }

        /**
         * Private, and only reached from router after an email check, always with
         * ChallengeType.phone.
         */
        private fun createChallenge(nextChallenge: ChallengeType, controller: ValidateTokenViewController) {

            controller.startLoading()

            // Loading stops first on every outcome. If there is neither an error nor a challenge
            // with an id, the view gets nothing more.
            ChallengeGateway.createChallenge(nextChallenge) { challenge, message, error ->

                controller.stopLoading()

                if (error != null) {

                    // The cast requires the controller to sit inside a BottomNavigationController.
                    val navController = controller.navigationController as BottomNavigationController
                    NotificationView.showError(error.message, navController.baseModalViewController)

                } else if (challenge != null && challenge.id != null) {

                    // Save Challenge Id
                    ChallengeGateway.model.phoneChallengeId = challenge.id

                    // Only reached when a challenge with an id came back; a missing message is
                    // passed on as an empty string.
                    controller.presentNextView( message ?: "")
                }
            }
        }

        /**
         * `type` is the challenge kind whose token was just accepted by updateChallenge. Kinds
         * other than email and phone do nothing.
         */
        fun router(type: ChallengeType, view: ValidateTokenViewController) {

            when (type) {

                // Probar con el email
                ChallengeType.email -> {

                    createChallenge(ChallengeType.phone, view)
                }

                // Probar con el telefono
                ChallengeType.phone -> {
                    // The phone token is the last check, so no new challenge is requested and
                    // presentNextView gets no message.
                    view.presentNextView()
                }

                else -> { }
            }
        }

        /**
         * Requests a new challenge of the same kind and overwrites the stored id for that kind.
         */
        fun resendToken(type: ChallengeType, view: ValidateTokenViewController) {

            view.startLoading()

            ChallengeGateway.createChallenge(type) { challenge, _, error ->

                view.stopLoading()

                if (error != null) { // error

                    val navController = view.navigationController as BottomNavigationController
                    NotificationView.showError(error.message, navController.baseModalViewController)

                } else if (challenge != null && challenge.id != null) { // success

                    // Kinds other than phone and email store nothing, but they still reach
                    // resendTokenSuccess.
                    when (type) {

                        ChallengeType.phone -> {

                            // Guardar el nuevo challengeId
                            ChallengeGateway.model.phoneChallengeId = challenge.id
                        }

                        ChallengeType.email -> {

                            // Guardar el nuevo challengeId
                            ChallengeGateway.model.emailChallengeId = challenge.id
                        }

                        else -> { }
                    }

                    view.resendTokenSuccess()
                }
            }
        }

        fun createChallengeAuthenticator(view: ValidateTokenViewController) {
            view.startLoading()

            ChallengeGateway.createChallengeAuthenticator { newAuthenticator, error ->

                view.stopLoading()

                if (error != null) {

                    val navController = view.navigationController as BottomNavigationController
                    NotificationView.showError(error.message, navController.baseModalViewController)

                } else if (newAuthenticator != null) {
                    // The authenticator's id is stored as the member's authenticatorId.
                    createNewMember(newAuthenticator.id)
                    // Called only after createNewMember, so the view is notified once the member
                    // has been added and the sensitive data cleared.
                    view.createAuthenticatorFinished()
                }
            }
        }

        /**
         * Unlike the other calls, this one stops loading only on error. On success the spinner
         * keeps running into router, and on the email path it stops in createChallenge's callback.
         */
        fun updateChallenge(token: String, type: ChallengeType, view: ValidateTokenViewController) {

            view.startLoading()

            ChallengeGateway.updateChallenge(type, token) { challenge, error ->

                if (error != null) {

                    view.stopLoading()

                    val navController = view.navigationController as BottomNavigationController
                    NotificationView.showError(error.message, navController.baseModalViewController)

                } else {

                    // The returned challenge is ignored; any non-error result counts as a verified
                    // token.
                    router(type, view)
                }
            }
        }
    }
}
