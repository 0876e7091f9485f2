/*
 * Gson-mapped configuration reply: protocol, format name, configuration text and tunnel
 * credentials, which are null when absent.
 */
package com.velnovel.sornvpn.network

import com.google.gson.annotations.SerializedName

data class ApiConfigurationResponse(
    @SerializedName("protocol")
    val protocol: String,
    @SerializedName("config_format")
    val configFormat: String,
    @SerializedName("configuration")
    val configuration: String,
    @SerializedName("credentials")
    val credentials: ApiTunnelCredentials?,
)
