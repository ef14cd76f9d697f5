package com.meldara.android.models.member

// Model representing a member authenticator
data class MemberAuthenticator(
    val email: String,            // User's email
    val secret: String,           // Secret key for the authenticator
    val environment: String,      // Environment name
    val authenticatorId: String   // Authenticator ID
)
