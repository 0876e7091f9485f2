/*
 * Maps one account record from JSON by explicit key names; planDays is the only field declared
 * nullable.
 */
package com.velnovel.sornvpn.network

import com.google.gson.annotations.SerializedName

data class ApiAccount(
    @SerializedName("id") val id: String,
    @SerializedName("username") val username: String,
    @SerializedName("expires_at") val expiresAt: String,
    @SerializedName("status") val status: String,
    @SerializedName("plan_days") val planDays: Int?
)
