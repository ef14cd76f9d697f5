/*
 * Immutable pairing of a Challenge list and a message; both fields must be given.
 */
package com.meldara.android.models.challenge

import java.util.ArrayList

data class ChallengeRequestResponse(
    val challenges: ArrayList<Challenge>,
    val message: String
)
