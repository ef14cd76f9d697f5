/*
 * Extension functions on String for cutting, capitalising, reformatting timestamps, checking
 * digits, reading a data-URL header and hashing. Each function works only on its receiver and
 * arguments, so they can be called in any order. Input that cannot be handled ends in a fixed
 * result: a fallback MIME type, or null for a timestamp that does not parse.
 */
package com.meldara.android.utils

import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Takes the last count characters, and a count above the length gives back the whole string:
 * "abcdef".suffix(2) is "ef", and "abc".suffix(5) starts at index 0 and is "abc". A negative count
 * fails the require with IllegalArgumentException.
 */
fun String.suffix(count: Int): String {
    require(count >= 0) {
        "Requested character count $count is less than zero."
    }
    val length = this.length
    val clampedCount = if (count > length) length else count
    return substring(length - clampedCount)
}

fun String.addCursorIfNeeded(cursor: String?) = if (cursor != null) "${this}&cursor=$cursor" else this
fun String.capitalize() =
    if (isNotEmpty()) this[0].toString().uppercase(Locale.ROOT) + substring(
        startIndex = 1
    ) else this

fun String.formattedDateFromString(
    format: String,
    localTimeZone: Boolean = true
): String? {
    // The receiver must match yyyy-MM-dd'T'HH:mm:ss and is read as UTC. The output is in the
    // device zone, or in UTC when localTimeZone is false. Any exception, from a parse error or a
    // bad pattern in format, makes the result null.
    try {
        val inputFormat =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
                .apply {
                    timeZone =
                        TimeZone.getTimeZone("UTC")
                }
        val outputFormat =
            SimpleDateFormat(format, Locale.getDefault())
                .apply {
                    timeZone = if (localTimeZone) TimeZone.getDefault() else TimeZone.getTimeZone("UTC")
                }
        val date = inputFormat.parse(this)
        return date?.let { outputFormat.format(it) }
    } catch (e: java.lang.Exception) {
        return null
    }
}

/**
 * Stops with false at the first character that is not a digit. An empty string never enters the
 * loop and gives true, and isDigit also accepts non-ASCII Unicode digits.
 */
fun String.isNumeric(): Boolean {
    var numeric = true
    this.forEach {
        if (!it.isDigit()) {
            numeric = false
            return numeric
        } else {
            numeric = true
        }
    }
    return numeric
}

/**
 * For "data:image/png;base64,AAAA" the part before the comma is "data:image/png;base64". Splitting
 * on ";" keeps "data:image/png", and dropping "data:" gives "image/png".
 */
fun String.mimeTypeForBase64StringWithHeader(): String {
    val fallbackMimeType = "application/octet-stream"

    val commaIndex = indexOf(',')
    if (commaIndex == -1) {
        return fallbackMimeType
    }

    val mimeType = substring(0, commaIndex)
    return mimeType.split(";")
        .first()
        .replace("data:", "")
}

fun String.sha256(): String {
    return hashString(this, "SHA-256")
}

/**
 * The string is digested as UTF-8 bytes, and each byte becomes two lowercase hex digits, so
 * SHA-256 yields 64 characters.
 */
private fun hashString(input: String, algorithm: String): String {
    return MessageDigest
        .getInstance(algorithm)
        .digest(input.toByteArray())
        .fold("", { hex, byte -> hex + "%02x".format(byte) })
}
