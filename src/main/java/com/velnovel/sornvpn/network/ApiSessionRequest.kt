/*
 * Request body pairing a SORN key with a device name; platform defaults to android unless a caller
 * overrides it.
 */
package com.velnovel.sornvpn.network

import com.google.gson.annotations.SerializedName

data class ApiSessionRequest(
    @SerializedName("sorn_key") val sornKey: String,
    @SerializedName("device_name") val deviceName: String,
    @SerializedName("platform") val platform: String = "android",
)
