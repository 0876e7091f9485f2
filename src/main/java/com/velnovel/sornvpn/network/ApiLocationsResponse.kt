/*
 * Gson model for the locations response, bundling the location list with the overall protocol
 * names and port options.
 */
package com.velnovel.sornvpn.network

import com.google.gson.annotations.SerializedName

data class ApiLocationsResponse(
    @SerializedName("locations") val locations: List<ApiLocation>,
    @SerializedName("protocols") val protocols: List<String>,
    @SerializedName("ports") val ports: List<ApiPort>,
)
