/*
 * Builds signed requests for the challenge API: creating and approving challenges, registering and
 * deleting a challenge authenticator, and reading or changing a challenge's status. All state
 * lives in the companion: `model` holds the email, password, workspace id, challenge ids and the
 * authenticator payload, and `privateKey` holds the device key. `setRandomKey` must run before
 * `setChallengeAuthenticatorPayload`, and that payload must be set before `createChallenge`,
 * `updateChallenge` or `createChallengeAuthenticator`, because each one serializes
 * `model.payload`. Requests are signed in one of two ways: with a key derived from the password
 * and a member access id, or with a stored authenticator secret and an "authenticator/<id>" access
 * id.
 */
package com.meldara.android.gateways

import android.os.Build
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.meldara.android.models.ApiError
import com.meldara.android.models.ErrorResponse
import com.meldara.android.models.challenge.Challenge
import com.meldara.android.models.challenge.ChallengeAuthenticator
import com.meldara.android.models.challenge.ChallengeAuthenticatorResponse
import com.meldara.android.models.challenge.ChallengeDeviceModel
import com.meldara.android.models.challenge.ChallengeRequestResponse
import com.meldara.android.models.challenge.ChallengeResponse
import com.meldara.android.models.challenge.ChallengeType
import com.meldara.android.models.member.MemberAuthenticator
import com.meldara.android.utils.BuildConfiguration
import com.meldara.android.utils.Environment
import com.meldara.android.utils.JsonParser
import com.meldara.android.utils.Keygen
import com.meldara.android.utils.StarkBankApiV2
import com.starkbank.ellipticcurve.Curve
import com.starkbank.ellipticcurve.PrivateKey
import java.math.BigInteger
import java.util.Locale

class ChallengeGateway {
    /**
     * Every member is static, so `model` and `privateKey` are shared by all callers in the
     * process.
     */
    companion object {
        // Java callers read the companion as ChallengeGateway.companion
        @JvmField val companion = this

        /**
         * Read by every password-signed request and replaced only by
         * `setChallengeAuthenticatorPayload`, so changes made through it affect later calls.
         */
        var model = ChallengeDeviceModel()
        /**
         * Stays null until `setRandomKey` runs; while null, the payload's publicKey property is
         * stored as JSON null.
         */
        var privateKey: PrivateKey? = null

        /**
         * Avoids repeating the brand. Manufacturer "acme" with model "Acme X1" gives "Acme X1",
         * while "acme" with "X1" gives "acme X1", which becomes "Acme X1".
         */
        private fun getDeviceName(): String {
            val manufacturer = Build.MANUFACTURER
            val model = Build.MODEL
            val deviceName = if (model.startsWith(manufacturer, ignoreCase = true)) {
                model
            } else {
                "$manufacturer $model"
            }
            // Upper-cases a lowercase first character, preferring its title-case form
            return deviceName.replaceFirstChar {
                if (it.isLowerCase()) {
                    val titleChar = it.titlecaseChar()
                    // For ordinary letters the title case and upper case are the same, so the
                    // character is upper-cased with `Locale.ROOT`; for a digraph, where they
                    // differ, the title form is used instead.
                    if (titleChar != it.uppercaseChar()) titleChar.toString() else it.toString().uppercase(Locale.ROOT)
                } else {
                    it.toString()
                }
            }
        }

        /**
         * Creates one challenge describing the pending authenticator registration: the POST to
         * /challenge-authenticator with the current `model.payload` as its body. The callback
         * receives the first returned challenge, or null if the list is empty.
         */
        fun createChallenge(type: ChallengeType, callback: (challenge: Challenge?, message: String?, error: ApiError?) -> Unit) {
            val json = JsonObject().apply {
                addProperty("requestBody", model.payload.toString())
                addProperty("requestMethod", "POST")
                addProperty("requestPath", "/challenge-authenticator")
                addProperty("type", type.name)
            }
            val challengeList = JsonArray().apply {
                add(json)
            }
            val payload = JsonObject().apply {
                add("challenges", challengeList)
            }

            val path = "/v2/challenge"
            val payloadString = payload.toString()
            // Derived again on each call from the password and cleaned email, so the same
            // credentials always give the same signing key.
            val key = keyFromPass()

            // The signature covers `payloadString`, so `payload` must not change between here and
            // the post.
            val headers = StarkBankApiV2.defaultHeaders(payloadString, getAccessId(), key)

            StarkBankApiV2.post(path, payload, headers, ChallengeRequestResponse::class.java) { response ->
                if (response.isSuccessful) {
                    // A successful response with no body never invokes the callback, so callers
                    // get no completion in that case.
                    response.body()?.let {
                        val challenge = it.challenges.firstOrNull()
                        val message = it.message
                        callback.invoke(challenge, message, null)
                    }
                } else {
                    // Uses only the first error item. A missing code falls back to "400" and a
                    // missing message to localized text; a body that cannot be read or parsed
                    // takes the same fallbacks.
                    val errorResponse = JsonParser.parseJson(response.errorBody()?.string(), ErrorResponse::class.java)
                    val errorItem = errorResponse?.errors?.firstOrNull()
                    val code = errorItem?.code ?: "400"
                    val message = errorItem?.message ?: LanguageGateway.getText("errorRequestMessage")
                    callback.invoke(null, null, ApiError(code, message))
                }
            }
        }

        /**
         * Rebuilds `model.payload` from the device details and the public half of `privateKey`.
         * Rebuilding it after a challenge was created makes the body sent later differ from the
         * body recorded in that challenge.
         */
        fun setChallengeAuthenticatorPayload() {
            val payload = JsonObject().apply {
                addProperty("appVersion", "v2.0.1")
                addProperty("deviceId", SessionGateway.getDeviceId())
                addProperty("devicePlatform", "android")
                addProperty("deviceType", getDeviceName())
            }

            // PEM-encoded public key derived from the current private key
            val publicKey = privateKey?.publicKey()?.toPem()

            payload.addProperty("publicKey", publicKey)

            model.payload = payload
        }

        /**
         * Approves a previously created challenge with the token the user received. The
         * requestBody repeats the current `model.payload`, so it must not have been rebuilt since
         * `createChallenge`.
         */
        fun updateChallenge(type: ChallengeType, token: String, callback: (challenge: Challenge?, error: ApiError?) -> Unit) {
            val payload = JsonObject().apply {
                addProperty("token", token)
                addProperty("status", "approved")
                addProperty("requestBody", model.payload.toString())
                addProperty("requestMethod", "POST")
                addProperty("requestPath", "/challenge-authenticator")
            }

            // Only `phone` selects `phoneChallengeId`; every other type falls back to
            // `emailChallengeId`.
            val challengeId = when (type) {
                ChallengeType.phone -> model.phoneChallengeId
                else -> model.emailChallengeId
            }

            val path = "/v2/challenge/$challengeId"
            val payloadString = payload.toString()
            val key = keyFromPass()

            val headers = StarkBankApiV2.defaultHeaders(payloadString, getAccessId(), key)

            StarkBankApiV2.patch(path, payload, headers, Challenge::class.java) { response ->
                if (response.isSuccessful) {
                    response.body()?.let {
                        callback.invoke(it, null)
                    }
                } else {
                    val errorResponse = JsonParser.parseJson(response.errorBody()?.string(), ErrorResponse::class.java)
                    val errorItem = errorResponse?.errors?.firstOrNull()
                    val code = errorItem?.code ?: "400"
                    val message = errorItem?.message ?: LanguageGateway.getText("errorRequestMessage")
                    callback.invoke(null, ApiError(code, message))
                }
            }
        }

        /**
         * Both this and `keyFromPass` clean the email first, so they stay consistent for
         * differently formatted input.
         */
        private fun getAccessId(): String {
            val cleanedEmail = Keygen.cleanEmail(model.email)
            return Keygen.generateMemberAccessId(model.workspaceId, cleanedEmail)
        }

        private fun keyFromPass(): PrivateKey {
            val cleanedEmail = Keygen.cleanEmail(model.email)
            return Keygen.generateKeyFromPassword(model.password, cleanedEmail)
        }

        /**
         * Registers the authenticator by posting the same `model.payload` that the challenges
         * recorded, passing both challenge ids in the signed headers. If a challenge id was never
         * set, its null is passed along as is.
         */
        fun createChallengeAuthenticator(callback: (authenticator: ChallengeAuthenticator?, error: ApiError?) -> Unit) {
            val payload = model.payload
            val challengeIds = arrayListOf(model.emailChallengeId, model.phoneChallengeId)

            val path = "/v2/challenge-authenticator"
            val payloadString = payload.toString()
            val key = keyFromPass()

            StarkBankApiV2.post(path, payload, StarkBankApiV2.defaultHeaders(payloadString, getAccessId(), key, challengeIds), ChallengeAuthenticatorResponse::class.java) { response ->
                if (response.isSuccessful) {
                    response.body()?.let {
                        callback.invoke(it.authenticator, null)
                    }
                } else {
                    val errorResponse = JsonParser.parseJson(response.errorBody()?.string(), ErrorResponse::class.java)
                    val errorItem = errorResponse?.errors?.firstOrNull()
                    val code = errorItem?.code ?: "400"
                    val message = errorItem?.message ?: LanguageGateway.getText("errorRequestMessage")
                    callback.invoke(null, ApiError(code, message))
                }
            }
        }

        /**
         * Signed with the authenticator's own secret rather than the password. No payload is
         * passed for signing, because a delete sends no body.
         */
        fun deleteChallengeAuthenticator(memberAuthenticator: MemberAuthenticator, callback: (authenticator: ChallengeAuthenticator?, error: ApiError?) -> Unit) {
            val accessId = "authenticator/" + memberAuthenticator.authenticatorId
            // The secret is parsed as a decimal integer; a non-numeric secret throws
            // `NumberFormatException` before any request is made.
            val key = PrivateKey(Curve.secp256k1, BigInteger(memberAuthenticator.secret))

            val headers = StarkBankApiV2.defaultHeaders(accessId = accessId, privateKey = key)

            // Switches the global environment to the one the authenticator was registered in. The
            // switch persists for later requests, and an unknown name throws
            // `IllegalArgumentException`.
            BuildConfiguration.shared.environment = Environment.valueOf(memberAuthenticator.environment)

            val path = "/v2/challenge-authenticator/" + memberAuthenticator.authenticatorId

            StarkBankApiV2.delete(path, headers, ChallengeAuthenticatorResponse::class.java) { response ->
                if (response.isSuccessful) {
                    response.body()?.let {
                        val authenticator = it.authenticator
                        callback.invoke(authenticator, null)
                    }
                } else {
                    val errorResponse = JsonParser.parseJson(response.errorBody()?.string(), ErrorResponse::class.java)
                    val errorItem = errorResponse?.errors?.firstOrNull()
                    val code = errorItem?.code ?: "400"
                    val message = errorItem?.message ?: LanguageGateway.getText("errorRequestMessage")
                    callback.invoke(null, ApiError(code, message))
                }
            }
        }

        /**
         * Reads one challenge, signed by the authenticator. The expand parameter asks for its
         * description to be included in the response.
         */
        fun getChallenge(id: String, authenticator: MemberAuthenticator, callback: (challenge: Challenge?, error: ApiError?) -> Unit) {
            val accessId = "authenticator/" + authenticator.authenticatorId
            val key = PrivateKey(Curve.secp256k1, BigInteger(authenticator.secret))

            val headers = StarkBankApiV2.defaultHeaders(accessId = accessId, privateKey = key)

            BuildConfiguration.shared.environment = Environment.valueOf(authenticator.environment)

            // The id is inserted unescaped, so it must already be path-safe.
            val path = "/v2/challenge/$id?expand=description"

            // A body without a challenge gives the callback null with no error.
            StarkBankApiV2.get(path, headers, ChallengeResponse::class.java) { response ->
                if (response.isSuccessful) {
                    response.body()?.let {
                        val challenge = it.challenge
                        callback.invoke(challenge, null)
                    }
                } else {
                    val errorResponse = JsonParser.parseJson(response.errorBody()?.string(), ErrorResponse::class.java)
                    val errorItem = errorResponse?.errors?.firstOrNull()
                    val code = errorItem?.code ?: "400"
                    val message = errorItem?.message ?: LanguageGateway.getText("errorRequestMessage")
                    callback.invoke(null, ApiError(code, message))
                }
            }
        }

        /**
         * Replaces the device key. `setChallengeAuthenticatorPayload` has to run again so the
         * payload carries the new public key.
         */
        fun setRandomKey() {
            privateKey = Keygen.generateNewRandomKey()
        }

        /**
         * Sets a challenge's status while repeating its own recorded request body, method and
         * path, so the update refers to that same request. The status string is passed through
         * unchecked.
         */
        fun updateChallengeByStatus(status: String, challenge: Challenge, authenticator: MemberAuthenticator, callback: (challenge: Challenge?, error: ApiError?) -> Unit) {
            val payload = JsonObject().apply {
                addProperty("status", status)
                addProperty("requestBody", challenge.requestBody)
                addProperty("requestMethod", challenge.requestMethod)
                addProperty("requestPath", challenge.requestPath)
            }

            val accessId = "authenticator/" + authenticator.authenticatorId
            val key = PrivateKey(Curve.secp256k1, BigInteger(authenticator.secret))

            // Unlike the delete and get calls, this one has a body, so the payload string is
            // included in the signature.
            val headers = StarkBankApiV2.defaultHeaders(payload.toString(), accessId, key)

            BuildConfiguration.shared.environment = Environment.valueOf(authenticator.environment)

            // Uses the id carried by the challenge object, not one from `model`.
            val path = "/v2/challenge/" + challenge.id

            StarkBankApiV2.patch(path, payload, headers, Challenge::class.java) { response ->
                if (response.isSuccessful) {
                    response.body()?.let {
                        callback.invoke(it, null)
                    }
                } else {
                    // Same fallbacks as the other calls: code "400" and localized text when the
                    // error body has no usable item.
                    val errorResponse = JsonParser.parseJson(response.errorBody()?.string(), ErrorResponse::class.java)
                    val errorItem = errorResponse?.errors?.firstOrNull()
                    val code = errorItem?.code ?: "400"
                    val message = errorItem?.message ?: LanguageGateway.getText("errorRequestMessage")
                    callback.invoke(null, ApiError(code, message))
                }
            }
        }
    }
}
