/*
 * Pairs free text with a list of field-value entries, as used by Challenge.description.
 */
package com.meldara.android.models.challenge

data class ChallengeDescription(val text: String, val data: ArrayList<ChallengeDescriptionData>)
