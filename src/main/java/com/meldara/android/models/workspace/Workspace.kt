package com.meldara.android.models.workspace

// Model representing a workspace
data class Workspace(
    val username: String,            // Workspace username
    val theme: Theme,                // Workspace theme settings
    val pictureURL: String?,         // URL for workspace picture (optional)
    val id: String,                  // Workspace ID
    val name: String                 // Workspace name
)
