/*
 * Carries the tunnel username and password, read by Gson from JSON.
 */
package com.velnovel.sornvpn.network

import com.google.gson.annotations.SerializedName

data class ApiTunnelCredentials(
    @SerializedName("username") val username: String,
    @SerializedName("password") val password: String
)
