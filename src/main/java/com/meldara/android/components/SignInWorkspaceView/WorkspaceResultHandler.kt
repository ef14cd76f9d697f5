/*
 * Handles the workspace lookup result for one typed name, and always ends the loading state first.
 * If a workspace is found, its username, id and the current environment go into the gateway models
 * before the login screen is pushed. Otherwise an error is shown over the base controller of the
 * bottom sheet.
 */
package com.meldara.android.components.SignInWorkspaceView

import com.meldara.android.components.BaseModalView.BottomNavigationController
import com.meldara.android.gateways.ChallengeGateway
import com.meldara.android.gateways.LanguageGateway
import com.meldara.android.gateways.WorkspaceGateway
import com.meldara.android.models.ApiError
import com.meldara.android.models.workspace.Workspace
import com.meldara.android.utils.BuildConfiguration
import com.meldara.android.utils.NotificationView

class WorkspaceResultHandler(
    private val workspaceName: String,
    private val controller: SignInWorkspaceViewController
) {
    /**
     * Only the first workspace in the list is used. An empty list is not found, or the error's
     * message when the lookup failed.
     */
    fun handleResult(list: ArrayList<Workspace>, error: ApiError?) {
        controller.stopLoading()

        val workspace = list.firstOrNull()

        if (workspace != null) {
            WorkspaceGateway.model.username = workspace.username
            ChallengeGateway.model.workspaceId = workspace.id
            // The environment is stamped when the result arrives, so it matches the mode in force
            // when the lookup returned.
            ChallengeGateway.model.environment = BuildConfiguration.shared.environment.type

            controller.presentNextView(workspaceName, workspace.id)
        } else {
            val format = LanguageGateway.getText("usernameNotFound")
            // With no error and the name 'acme', the template's {username} becomes 'acme'.
            val message = error?.message ?: format.replace("{username}", workspaceName)
            val navigation = controller.navigationController as BottomNavigationController
            NotificationView.showError(message, navigation.baseModalViewController)
        }
    }
}
