/*
 * Pairs an error code with a readable message, both non-null strings.
 */
package com.meldara.android.models

data class ApiError(val code: String, val message: String)
