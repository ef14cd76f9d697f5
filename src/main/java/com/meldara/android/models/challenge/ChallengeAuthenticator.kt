/*
 * Records one authenticator device's platform, type, id and app version, with user email, status,
 * tags and string timestamps.
 */
package com.meldara.android.models.challenge

data class ChallengeAuthenticator(
    val status: String,
    val updated: String,
    val devicePlatform: String,
    val created: String,
    val tags: ArrayList<String>,
    val appVersion: String,
    val deviceType: String,
    val deviceId: String,
    val id: String,
    val userEmail: String
)
