/*
 * Describes a challenge by request method, path and body plus status and tags; only description
 * may be null.
 */
package com.meldara.android.models.challenge

data class Challenge(
    val created: String,
    val id: String,
    val requestBody: String,
    val requestMethod: String,
    val requestPath: String,
    val status: String,
    val tags: ArrayList<String>,
    val type: String,
    val updated: String,
    val description: ChallengeDescription?
)
