/*
 * Holds a session's access and refresh tokens, the token lifetime and the account, read by Gson
 * from snake_case JSON keys.
 */
package com.velnovel.sornvpn.network

import com.google.gson.annotations.SerializedName

data class ApiSessionResponse(
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("expires_in") val expiresIn: Int,
    @SerializedName("refresh_token") val refreshToken: String,
    @SerializedName("account") val account: ApiAccount
)
