/*
 * Carries challenge id, email, env and source; each field is required and non-null.
 */
package com.meldara.android.models.challenge

data class ChallengeDeeplink(
    val challengeId: String,
    val email: String,
    val env: String,
    val source: String
)
