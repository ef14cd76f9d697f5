/*
 * Mutable holder of credentials, ids and a Gson payload; every field defaults to empty, so it can
 * be built without arguments.
 */
package com.meldara.android.models.challenge

import com.google.gson.JsonObject

data class ChallengeDeviceModel(
    var email: String = "",
    var password: String = "",
    var workspaceId: String = "",
    var environment: String = "",
    var emailChallengeId: String = "",
    var phoneChallengeId: String = "",
    var payload: JsonObject = JsonObject()
)
