/*
 * Gson model for one server location, with its country, city, availability, optional load
 * percentage and protocol names; loadPercent is the only field declared nullable.
 */
package com.velnovel.sornvpn.network

import com.google.gson.annotations.SerializedName

data class ApiLocation(
    @SerializedName("id") val id: String,
    @SerializedName("country_code") val countryCode: String,
    @SerializedName("country_name") val countryName: String,
    @SerializedName("city") val city: String,
    @SerializedName("availability") val availability: String,
    @SerializedName("load_percent") val loadPercent: Int?,
    @SerializedName("protocols") val protocols: List<String>,
)
