/*
 * Looks up workspaces for a username through the v2 API and reports the outcome through a
 * callback. getBy encodes the query path and issues a GET through StarkBankApiV2. On success it
 * passes the parsed workspace list and a null error. On failure it parses an ErrorResponseV1 body
 * and passes an empty list with an ApiError.
 */
package com.meldara.android.gateways

import android.net.Uri
import com.meldara.android.models.ApiError
import com.meldara.android.models.ErrorResponseV1
import com.meldara.android.models.challenge.WorkspaceModel
import com.meldara.android.models.workspace.Workspace
import com.meldara.android.models.workspace.WorkspaceResponse
import com.meldara.android.utils.JsonParser
import com.meldara.android.utils.StarkBankApiV2

class WorkspaceGateway {
    companion object {
        // Java callers read the companion as WorkspaceGateway.companion
        @JvmField val companion = this

        /**
         * Shared mutable state on the companion; getBy neither reads nor writes it.
         */
        var model: WorkspaceModel = WorkspaceModel()

        /**
         * On success the error argument is null; on failure the list is empty and the error is
         * set.
         */
        fun getBy(workspace: String, callback: (ArrayList<Workspace>, ApiError?) -> Unit) {
            // The workspace string is encoded, so characters like & or spaces stay in the value.
            val path = "/v2/workspace?username=${Uri.encode(workspace)}"
            StarkBankApiV2.get(path, HashMap(), WorkspaceResponse::class.java) { response ->
                if (response.isSuccessful) {
                    val listWorkspaceResponse: WorkspaceResponse? = response.body()
                    // A successful response with no body skips the callback entirely.
                    listWorkspaceResponse?.let {
                        callback(it.workspaces as ArrayList<Workspace>, null)
                    }
                } else {
                    val errorResponse = JsonParser.parseJson(response.errorBody()?.string(), ErrorResponseV1::class.java)
                    val error = errorResponse?.error
                    // Fall back to a generic error when the body carries none
                    callback(ArrayList(),
                        ApiError(
                            code = error?.code ?: "400",
                            message = error?.message ?: LanguageGateway.getText("errorRequestMessage")
                        )
                    )
                }
            }
        }

    }
}
