/*
 * Wraps exactly one non-null ChallengeAuthenticator under the authenticator field.
 */
package com.meldara.android.models.challenge

data class ChallengeAuthenticatorResponse(val authenticator: ChallengeAuthenticator)
