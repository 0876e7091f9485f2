package app.vpn

import android.net.Network
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Asks [resolver] directly, over [network], for the address of [hostname] (SessionHelper.probeHost):
 * true when a matching DNS answer comes back, false on any failure. The probe itself is
 * DnsFilterCoroutine kind 0 (UDP, then TCP); [completion] and [kind] mirror the call site and are
 * not used. Where the setting sornvpn.tunnel.dns.address (an IPv4 literal) is set, that host is
 * asked in [resolver]'s place: off a device, no tunnel carries the VPN's resolver addresses.
 */
class HostProbe(
    private val hostname: String,
    private val resolver: String,
    private val network: Network,
    completion: Continuation<*>?,
    kind: Int,
) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean =
        DnsFilterCoroutine(null, hostname, System.getProperty("sornvpn.tunnel.dns.address") ?: resolver, network, null, 0).invoke(scope) == true
}
