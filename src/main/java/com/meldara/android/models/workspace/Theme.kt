package com.meldara.android.models.workspace

// Model representing the theme settings of a workspace
data class Theme(
    val borderColor: String,      // Border color
    val inputColor: String,       // Input field color
    val actionColor: String,      // Action color
    val lineColor: String,        // Line color
    val titleColor: String,       // Title color
    val viewBgColor: String,      // View background color
    val textColor: String,        // Text color
    val menuBgColor: String       // Menu background color
)
