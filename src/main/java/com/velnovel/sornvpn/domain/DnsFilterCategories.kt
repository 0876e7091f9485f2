/*
 * Holds six on/off DNS filter flags read from JSON, with snake_case keys for two, and turns the
 * flags that are on into a set of DnsFilterCategory values.
 */
package com.velnovel.sornvpn.domain

import app.dns.filter.DnsFilterCategory
import com.google.gson.annotations.SerializedName

/**
 * Every flag defaults to false, so a category is off unless set.
 */
data class DnsFilterCategories(
    val ads: Boolean = false, val tracking: Boolean = false, val malware: Boolean = false,
    val gambling: Boolean = false, @SerializedName("adult_content") val adultContent: Boolean = false,
    @SerializedName("social_media") val socialMedia: Boolean = false
) {
    companion object

    // Each category is matched to its flag by the category's position.
    fun enabled(): Set<DnsFilterCategory> = DnsFilterCategory.entries.filterIndexed { i, _ -> listOf(ads, tracking, malware, gambling, adultContent, socialMedia)[i] }.toSet()
}
