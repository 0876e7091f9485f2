package app.dns.filter

/**
 * The DNS the tunnel was checked to use: the active network answers through [resolverIpv4] only,
 * as [policy] asks.
 */
data class VerifiedDns(
    @JvmField val policy: DnsPolicy,
    @JvmField val resolverIpv4: String,
)
