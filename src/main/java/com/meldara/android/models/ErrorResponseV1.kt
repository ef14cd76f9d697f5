/*
 * Holds one ApiError, the shape WorkspaceGateway parses from failed responses.
 */
package com.meldara.android.models

data class ErrorResponseV1(val error: ApiError)
