/*
 * Request body carrying a refresh token under the refresh_token key.
 */
package com.velnovel.sornvpn.network

import com.google.gson.annotations.SerializedName

data class ApiRefreshRequest(@SerializedName("refresh_token") val refreshToken: String)
