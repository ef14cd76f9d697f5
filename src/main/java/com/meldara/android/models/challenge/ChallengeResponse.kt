/*
 * Immutable wrapper around a single Challenge, which must be given.
 */
package com.meldara.android.models.challenge

data class ChallengeResponse(
    val challenge: Challenge
)
