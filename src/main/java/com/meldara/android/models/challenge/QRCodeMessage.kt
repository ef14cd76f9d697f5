/*
 * Immutable triple of environment, email and challenge id; all three are required strings.
 */
package com.meldara.android.models.challenge

data class QRCodeMessage(
    val environment: String,
    val email: String,
    val challengeId: String
)
