package app.dns.policy

import app.dns.filter.AppSettings
import app.dns.filter.DnsPolicy
import app.dns.filter.DnsPolicyMode

/**
 * The DNS policy a connection made now with [settings] would use: custom servers in Custom mode,
 * otherwise Sorn's resolver, which filters on single-hop connections (with no category chosen its
 * filter is off, and a category turned on later applies to the running connection).
 */
fun dnsPolicyFor(settings: AppSettings): DnsPolicy {
    val custom = settings.dnsMode == DnsPolicyMode.Custom
    return DnsPolicy(
        settings.dnsMode,
        if (custom) settings.customDns else null,
        !custom && !settings.multiHopEnabled,
    )
}
