package app.dns.filter

import com.velnovel.sornvpn.domain.DnsFilterProfile

/**
 * A DNS filter category the user can turn on. The order matters: DnsFilterCategories pairs its
 * flags with these entries by position, and the settings screen lists them in this order.
 * [key] is the category's name in the DNS-profile API's "categories" object.
 */
enum class DnsFilterCategory(val key: String) {
    Ads("ads"),
    Tracking("tracking"),
    Malware("malware"),
    Gambling("gambling"),
    AdultContent("adult_content"),
    SocialMedia("social_media");

    /**
     * The name DnsFilterManager resolves to check that the filter is applied: a blocked category
     * answers NXDOMAIN, an allowed one the probe address. It lives under the filtering DNS host.
     */
    val probeDomain: String
        get() = "${key.replace('_', '-')}.probe.${DnsFilterProfile.HOST}"
}
