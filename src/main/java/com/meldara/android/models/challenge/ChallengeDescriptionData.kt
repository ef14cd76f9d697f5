/*
 * One field name and its value, both required non-null strings.
 */
package com.meldara.android.models.challenge

data class ChallengeDescriptionData(val field: String, val value: String)
