/*
 * Gson-mapped error body; every field is nullable and stays null when the JSON leaves it out.
 */
package com.velnovel.sornvpn.network

import com.google.gson.annotations.SerializedName

data class ApiError(
    @SerializedName("code")
    val code: String?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("retryable")
    val retryable: Boolean?,
)
