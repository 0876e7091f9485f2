/*
 * Gson request body naming a location, a protocol and an optional port; by default Gson leaves out
 * a null portId.
 */
package com.velnovel.sornvpn.network

import com.google.gson.annotations.SerializedName

data class ApiConfigurationRequest(
    @SerializedName("location_id")
    val locationId: String,
    @SerializedName("protocol")
    val protocol: String,
    @SerializedName("port_id")
    val portId: String?,
)
