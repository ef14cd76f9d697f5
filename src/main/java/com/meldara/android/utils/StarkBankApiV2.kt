/*
 * Wraps Retrofit GET, POST, PUT, PATCH and DELETE calls behind one companion object, attaching
 * signed headers and turning every outcome into a Response<T> handed to a callback. Each request
 * builds a new Retrofit instance and ClientService, merges defaultHeaders with the caller's
 * headers, and enqueues the call so the callback runs on the main thread. Successful bodies are
 * parsed into the caller's class through JsonParser. Error bodies are read once as a string,
 * passed through handleError, which may call Router.forceUpdate, and then sent on as the error
 * body. Transport failures become a 400 response whose body holds an empty error list.
 */
package com.meldara.android.utils

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.meldara.android.gateways.LanguageGateway
import com.meldara.android.models.ApiError
import com.meldara.android.models.ErrorResponse
import com.meldara.android.network.ClientService
import com.starkbank.ellipticcurve.Ecdsa
import com.starkbank.ellipticcurve.PrivateKey
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class StarkBankApiV2 {
    companion object {
        /**
         * Read on every getRetrofitInstance call rather than cached, so a change in
         * BuildConfiguration.shared reaches the next request.
         */
        private fun baseUrl(): String {
            return BuildConfiguration.shared.baseUrl
        }

        /**
         * An empty error list has no first error, so handleError triggers no action on this
         * fallback.
         */
        private fun createGenericError(): ErrorResponse {
            val errors = arrayListOf<ApiError>()
            return ErrorResponse(errors = errors)
        }

        /**
         * Gives network failures a body in the same ErrorResponse shape that server errors use, so
         * callers can parse both the same way.
         */
        internal fun createGenericResponseBody(): ResponseBody {
            val errorResponse = createGenericError()
            val gson = Gson()
            val json = gson.toJson(errorResponse)
            return json.toResponseBody()
        }

        /**
         * An OkHttp response body can be read only once, so the string returned here is the single
         * copy that handleError and the caller both work from.
         */
        internal fun createResponseString(response: Response<JsonObject>): String {
            // When the server sends no error body, the generic error JSON stands in, so
            // handleError always gets a string to parse.
            return response.errorBody()?.string() ?: run {
                val gson = Gson()
                gson.toJson(createGenericError())
            }
        }

        /**
         * Only the first error's code is checked: "invalidVersion" calls Router.forceUpdate, and
         * every other code, an empty list or a null parse result falls through. The parsed object,
         * or null from JsonParser, is returned so callers can tell whether the error string was
         * readable.
         */
        internal fun handleError(errorString: String): ErrorResponse? {
            val errorResponse = JsonParser.parseJson(errorString, ErrorResponse::class.java)
            val firstError = errorResponse?.errors?.firstOrNull()
            when (firstError?.code) {
                "invalidCredentials" -> {}
                "invalidVersion" -> {
                    Router.forceUpdate()
                }
                else -> {}
            }
            return errorResponse
        }

        /**
         * Status given to transport failures, where no HTTP code exists.
         */
        internal fun returnGenericErrorCode(): Int {
            return 400
        }

        // Signs "accessId:timestamp:body" (plus the challenge ids, if any) with ECDSA over SHA-256
        fun defaultHeaders(
            body: String = "",
            accessId: String = "",
            privateKey: PrivateKey = PrivateKey(),
            challengeIds: ArrayList<String> = ArrayList()
        ): HashMap<String, Any> {
            // Values are Any so Access-Time can stay a Long while the other headers are strings.
            val headers: HashMap<String, Any> = HashMap()
            // Whole seconds; for example 5_250 ms gives 5, and the same value goes into both the
            // message and Access-Time.
            val timestamp = System.currentTimeMillis() / 1000L
            // Example: accessId "a1", timestamp 5 and body "{}" give "a1:5:{}"; with challenge ids
            // ["x", "y"] this becomes "a1:5:{}:x,y".
            val message = accessId.plus(":").plus(timestamp).plus(":").plus(body).let {
                if (challengeIds.isNotEmpty()) it.plus(":").plus(challengeIds.joinToString(","))
                else it
            }
            // Rethrown as an unchecked IllegalStateException, so callers need not declare or catch
            // it.
            val messageDigest = try {
                MessageDigest.getInstance("SHA-256")
            } catch (exception: NoSuchAlgorithmException) {
                throw IllegalStateException("Could not find SHA-256 message digest in provided java environment")
            }

            // The signed text must be rebuilt from the sent headers and body on the other side, so
            // body here has to be the exact string sent for the request.
            val signature = Ecdsa.sign(message, privateKey, messageDigest).toBase64()
            headers.put("Access-Time", timestamp)
            headers.put("Access-Signature", signature)
            headers.put("Access-Id", accessId)
            headers.put("Content-Type", "application/json")
            headers.put("Accept-Language", LanguageGateway.getLanguage())
            headers.put("User-Agent", "App-Keyring-Android-v2.0.1")
            headers.put("Platform-Id", "keyring-android")
            headers.put("Platform-Version", "2.0.1")
            // Same comma-joined list that was appended to the signed message, so the receiver can
            // rebuild it.
            if (challengeIds.isNotEmpty()) {
                headers.put("Access-Challenge-Ids", challengeIds.joinToString(","))
            }
            return headers
        }

        /**
         * No instance is cached; each request method builds its own here.
         */
        private fun getRetrofitInstance(): Retrofit {
            return Retrofit
                .Builder()
                .baseUrl(baseUrl())
                // Answers run on the main thread, as Retrofit does by itself on a device.
                .callbackExecutor { command -> Handler(Looper.getMainLooper()).post(command) }
                .addConverterFactory(
                    GsonConverterFactory.create(
                        GsonBuilder()
                            .create()
                    )
                )
                .build()
        }

        /**
         * defaultHeaders() is called with no arguments here, so the signed message has an empty
         * access id and an empty body. Because Map.plus keeps the right-hand value, any key in
         * headers replaces the default of the same name. The merged map is copied into a new
         * HashMap before the call.
         */
        fun <T> get(
            path: String,
            headers: HashMap<String, Any> = HashMap(),
            responseClass: Class<T>,
            callback: (Response<T>) -> Unit
        ) {
            val retrofit = getRetrofitInstance()
            val service = retrofit.create(ClientService::class.java)
            service.get(
                path,
                HashMap(defaultHeaders().plus(headers))
            ).enqueue(object : Callback<JsonObject> {
                override fun onResponse(
                    call: Call<JsonObject>, response: Response<JsonObject>
                ) {
                    println("path v2: $path")
                    // body() is null on error responses; it is only printed before the success
                    // check.
                    val responseBody = response.body()
                    println("response getv2: $responseBody")
                    // isSuccessful covers codes 200 to 299; the parsed value is wrapped as-is,
                    // even if JsonParser gives null.
                    if (response.isSuccessful) {
                        val parsedJson = JsonParser.parseJson(responseBody, responseClass)
                        callback(Response.success(parsedJson))
                    } else {
                        // The error body stream is used up here, so every later step works from
                        // errorString.
                        val errorString = createResponseString(response)
                        val errorResponse = handleError(errorString)
                        // If the error string could not be parsed, the caller gets an empty body
                        // with the original status code.
                        val error = if (errorResponse != null) {
                            errorString.toResponseBody()
                        } else {
                            "".toResponseBody()
                        }
                        callback(Response.error(response.code(), error))
                    }
                }

                // Covers failures with no HTTP answer, such as I/O errors; the Throwable is
                // dropped and the caller sees a 400 with the generic body.
                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    val code = returnGenericErrorCode()
                    val errorResponse = createGenericResponseBody()
                    callback(Response.error(code, errorResponse))
                }
            })
        }

        /**
         * The signed body is payload.toString(), while Retrofit serializes the payload object
         * itself through the Gson converter.
         */
        fun <T> post(
            path: String,
            payload: JsonObject,
            headers: HashMap<String, Any> = HashMap(),
            responseClass: Class<T>,
            callback: (Response<T>) -> Unit
        ) {
            val retrofit = getRetrofitInstance()
            val service = retrofit.create(ClientService::class.java)
            val body = payload.toString()
            // Caller headers come last, so they can override any default entry, including the
            // signature headers.
            val allHeaders = HashMap(defaultHeaders(body).plus(headers))

            // Printed to standard output, as are the path and response below.
            println("body v2: $body")

            service.post(
                path, payload, allHeaders
            ).enqueue(object : Callback<JsonObject> {
                override fun onResponse(
                    call: Call<JsonObject>, response: Response<JsonObject>
                ) {
                    println("path v2: $path")
                    val responseBody = response.body()
                    println("response postv2: $responseBody")
                    if (response.isSuccessful) {
                        val parsedJson = JsonParser.parseJson(responseBody, responseClass)
                        // Success keeps the server's parsed object; the status code is not passed
                        // on.
                        callback(Response.success(parsedJson))
                    } else {
                        val errorString = createResponseString(response)
                        val errorResponse = handleError(errorString)
                        val error = if (errorResponse != null) {
                            errorString.toResponseBody()
                        } else {
                            "".toResponseBody()
                        }
                        // The error path matches get: original status code, with the error string
                        // or an empty body.
                        callback(Response.error(response.code(), error))
                    }
                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    val code = returnGenericErrorCode()
                    val errorResponse = createGenericResponseBody()
                    callback(Response.error(code, errorResponse))
                }
            })
        }

        /**
         * Same flow as post, and it also prints the merged headers, signature included.
         */
        fun <T> put(
            path: String,
            payload: JsonObject,
            headers: HashMap<String, Any> = HashMap(),
            responseClass: Class<T>,
            callback: (Response<T>) -> Unit
        ) {
            val retrofit = getRetrofitInstance()
            val service = retrofit.create(ClientService::class.java)
            val body = payload.toString()
            val allHeaders = HashMap(defaultHeaders(body).plus(headers))

            println("put body v2: $body")
            // Prints the full merged map after caller overrides, so it shows exactly what is sent.
            println("put headers v2: ${allHeaders}")

            service.put(
                path, payload, allHeaders
            ).enqueue(object : Callback<JsonObject> {
                override fun onResponse(
                    call: Call<JsonObject>, response: Response<JsonObject>
                ) {
                    println("path v2: $path")
                    val responseBody = response.body()
                    println("response putv2: $responseBody")
                    if (response.isSuccessful) {
                        val parsedJson = JsonParser.parseJson(responseBody, responseClass)
                        callback(Response.success(parsedJson))
                    } else {
                        val errorString = createResponseString(response)
                        val errorResponse = handleError(errorString)
                        val error = if (errorResponse != null) {
                            errorString.toResponseBody()
                        } else {
                            "".toResponseBody()
                        }
                        // A failed put reports the server's status code, with the raw error string
                        // when handleError could parse it.
                        callback(Response.error(response.code(), error))
                    }
                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    val code = returnGenericErrorCode()
                    val errorResponse = createGenericResponseBody()
                    callback(Response.error(code, errorResponse))
                }
            })
        }

        /**
         * Same flow as put, through ClientService.patch.
         */
        fun <T> patch(
            path: String,
            payload: JsonObject,
            headers: HashMap<String, Any> = HashMap(),
            responseClass: Class<T>,
            callback: (Response<T>) -> Unit
        ) {
            val retrofit = getRetrofitInstance()
            val service = retrofit.create(ClientService::class.java)
            val body = payload.toString()
            val allHeaders = HashMap(defaultHeaders(body).plus(headers))

            println("patch body v2: $body")
            println("patch headers v2: ${allHeaders}")

            service.patch(
                path, payload, allHeaders
            ).enqueue(object : Callback<JsonObject> {
                override fun onResponse(
                    call: Call<JsonObject>, response: Response<JsonObject>
                ) {
                    println("path v2: $path")
                    val responseBody = response.body()
                    println("response patchv2: $responseBody")
                    if (response.isSuccessful) {
                        val parsedJson = JsonParser.parseJson(responseBody, responseClass)
                        callback(Response.success(parsedJson))
                    } else {
                        val errorString = createResponseString(response)
                        val errorResponse = handleError(errorString)
                        val error = if (errorResponse != null) {
                            errorString.toResponseBody()
                        } else {
                            "".toResponseBody()
                        }
                        // Status and body follow the same rules as the other methods.
                        callback(Response.error(response.code(), error))
                    }
                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    val code = returnGenericErrorCode()
                    val errorResponse = createGenericResponseBody()
                    callback(Response.error(code, errorResponse))
                }
            })
        }

        /**
         * Works like get: no payload, and defaultHeaders() is called with no arguments, so the
         * signed body is empty.
         */
        fun <T> delete(
            path: String,
            headers: HashMap<String, Any> = HashMap(),
            responseClass: Class<T>,
            callback: (Response<T>) -> Unit
        ) {
            val retrofit = getRetrofitInstance()
            val service = retrofit.create(ClientService::class.java)
            // Caller headers are merged last, so they override any default entry of the same name.
            val allHeaders = HashMap(defaultHeaders().plus(headers))

            service.delete(
                path, allHeaders
            ).enqueue(object : Callback<JsonObject> {
                override fun onResponse(
                    call: Call<JsonObject>, response: Response<JsonObject>
                ) {
                    println("path v2: $path")
                    val responseBody = response.body()
                    println("response deletev2: $responseBody")
                    if (response.isSuccessful) {
                        val parsedJson = JsonParser.parseJson(responseBody, responseClass)
                        callback(Response.success(parsedJson))
                    } else {
                        val errorString = createResponseString(response)
                        val errorResponse = handleError(errorString)
                        val error = if (errorResponse != null) {
                            errorString.toResponseBody()
                        } else {
                            "".toResponseBody()
                        }
                        // Unlike get, the merged headers are built before the call rather than
                        // inline.
                        callback(Response.error(response.code(), error))
                    }
                }

                // As in the other methods, any transport failure becomes a 400 with the generic
                // empty error list.
                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    val code = returnGenericErrorCode()
                    val errorResponse = createGenericResponseBody()
                    callback(Response.error(code, errorResponse))
                }
            })
        }
    }
}
