/*
 * Reads an account object nested under the top-level JSON key "account".
 */
package com.velnovel.sornvpn.network

import com.google.gson.annotations.SerializedName

data class ApiAccountEnvelope(
    @SerializedName("account") val account: ApiAccount
)
