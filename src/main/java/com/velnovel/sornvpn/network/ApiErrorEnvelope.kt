/*
 * Gson model for an error response body whose top-level error object may be absent.
 */
package com.velnovel.sornvpn.network

import com.google.gson.annotations.SerializedName

data class ApiErrorEnvelope(@SerializedName("error") val error: ApiError?)
