/*
 * Gson model for a response that reports the public IP address as a string.
 */
package com.velnovel.sornvpn.network

import com.google.gson.annotations.SerializedName

data class ApiPublicIp(@SerializedName("public_ip") val publicIp: String)
