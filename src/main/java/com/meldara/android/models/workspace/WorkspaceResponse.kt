package com.meldara.android.models.workspace

// Model representing a response containing a list of workspaces
data class WorkspaceResponse(
    val workspaces: List<Workspace> // List of workspaces
)
