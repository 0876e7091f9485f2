package app.vpn

/**
 * Builds an Ipv6Evidence from named flags, as the IPv6 check reports them. [enabled] is the
 * check's own flag, recorded as physicalIpv6Available; vpnSourceSelected is kept through the
 * constructor's defaults mask (bit 4 clears it).
 */
fun Ipv6Evidence(
    vpnSelected: Boolean = false,
    vpnDefaultRoute: Boolean = false,
    vpnSourceSelected: Boolean = false,
    physicalBypassDetected: Boolean = false,
    dnsAaaa: Boolean = false,
    directSocket: Boolean = false,
    directSocketTested: Boolean = false,
    enabled: Boolean = false,
    localBlockPolicy: Boolean = false,
): Ipv6Evidence = Ipv6Evidence(
    vpnSelected,
    vpnDefaultRoute,
    physicalBypassDetected,
    dnsAaaa,
    directSocket,
    directSocketTested,
    localBlockPolicy,
    enabled,
    if (vpnSourceSelected) 0 else 4,
)
