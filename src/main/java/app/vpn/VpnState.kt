package app.vpn

import app.dns.filter.SplitTunnelPolicy

/**
 * The TUN state that VpnController reports, as a TunHealth. The defaults describe a tunnel that is
 * not set up: nothing established or configured, IPv6 unsafe.
 */
fun VpnState(
    running: Boolean = false,
    ipv4Covered: Boolean = false,
    ipv6Policy: BlockState = BlockState.UNSAFE,
    dnsConfigured: Boolean = false,
    routeConfigured: Boolean = false,
    androidDefaultNetworkFallback: SplitTunnelPolicy = SplitTunnelPolicy(),
): TunHealth = TunHealth(running, ipv4Covered, ipv6Policy, dnsConfigured, routeConfigured, androidDefaultNetworkFallback)
