/*
 * Sends sign-in workspace actions from the screen to shared configuration and to the workspace
 * lookup, holding no state of its own.
 */
package com.meldara.android.components.SignInWorkspaceView

import com.meldara.android.gateways.ChallengeGateway
import com.meldara.android.gateways.WorkspaceGateway
import com.meldara.android.utils.BuildConfiguration

class SignInWorkspacePresenter {

    companion object {
        fun changeEnv(devMode: Boolean, view: SignInWorkspaceViewController) {

            BuildConfiguration.shared.devMode = devMode
            // Read only after devMode is assigned, so the challenge model gets the environment
            // type of the new mode.
            ChallengeGateway.model.environment = BuildConfiguration.shared.environment.type
            view.environmentChange()
        }

        fun userDidSelect(workspace: String, view: SignInWorkspaceViewController) {
            view.startLoading()

            val handler = WorkspaceResultHandler(workspace, view)

            WorkspaceGateway.getBy(workspace, handler::handleResult)
        }
    }

}
