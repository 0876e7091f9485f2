/*
 * Describes a DNS-over-HTTPS filtering profile read from JSON and decides whether it may be used.
 * valid() requires every one of its checks to pass, and toString() prints only the revision.
 */
package com.velnovel.sornvpn.domain

import com.google.gson.annotations.SerializedName
import java.time.Instant

data class DnsFilterProfile(
    @SerializedName("profile_id") val profileId: String,
    val revision: Long,
    val categories: DnsFilterCategories,
    @SerializedName("doh_url") val dohUrl: String,
    @SerializedName("expires_at") val expiresAt: String,
    @SerializedName("filters_available") val filtersAvailable: Boolean,
    @SerializedName("credential_active") val credentialActive: Boolean,
    // Kept out of toString().
    @SerializedName("dns_token") val dnsToken: String? = null
) {
    override fun toString(): String = "DnsFilterProfile(revision=$revision, token=redacted)"

    /**
     * An expiry string that fails to parse as an ISO-8601 instant counts as expired. The DoH URL
     * must equal DOH_URL exactly, so a trailing slash fails.
     */
    fun valid(): Boolean = profileId.startsWith("profile_") && revision > 0 && dohUrl == DOH_URL &&
        filtersAvailable && credentialActive && runCatching { Instant.parse(expiresAt).isAfter(Instant.now()) }.getOrDefault(false)

    /**
     * DOH_URL is built from HOST, so changing HOST also changes the URL that valid() accepts.
     */
    companion object { const val HOST = "dns.vpn.example"; const val DOH_URL = "https://$HOST/dns-query" }
}
