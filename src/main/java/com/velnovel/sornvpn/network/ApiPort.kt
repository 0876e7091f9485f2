/*
 * Gson model for one port option: its identifier, label, port number and the protocol it belongs
 * to.
 */
package com.velnovel.sornvpn.network

import com.google.gson.annotations.SerializedName

data class ApiPort(
    @SerializedName("id") val id: String,
    @SerializedName("label") val label: String,
    @SerializedName("port") val port: Int,
    @SerializedName("protocol") val protocol: String,
)
