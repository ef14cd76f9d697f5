/*
 * Wraps a list of ApiError entries for bodies that report several errors.
 */
package com.meldara.android.models

data class ErrorResponse(val errors: ArrayList<ApiError>)
