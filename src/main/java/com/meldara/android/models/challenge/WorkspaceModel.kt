/*
 * Mutable workspace record whose four string fields default to empty, allowing construction
 * without arguments.
 */
package com.meldara.android.models.challenge

data class WorkspaceModel(
    var username: String = "",
    var pictureURL: String = "",
    var id: String = "",
    var name: String = ""
)
