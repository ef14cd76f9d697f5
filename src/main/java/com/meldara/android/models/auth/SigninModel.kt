/*
 * Holds sign-in input; only workspace stays fixed once the object is built.
 */
package com.meldara.android.models.auth

data class SigninModel(
    val workspace: String = "",
    var email: String = "",
    var password: String = "",
    var workspaceId: String = ""
)
