/*
 * Gathers evidence on whether IPv6 traffic leaves through the VPN. check() stops at the first
 * failed stage: no active network, an active network that is not a VPN or has no IPv6 default
 * route, a source address outside the VPN, and finally direct TCP probes. Every result also
 * reports whether any non-VPN network holds a global IPv6 address.
 */
package app.vpn

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.account.sync.PreferenceKeys
import androidx.datastore.preferences.core.MutablePreferences
import java.net.DatagramSocket
import java.net.Inet6Address
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket

class VpnNetworkCheck(
    private val owner: ApkUpdateVerifier,
    private val enabled: Boolean,
) {
    suspend fun check(): Ipv6Evidence {
        val manager = owner.context.getSystemService(ConnectivityManager::class.java)!!
        // Any non-VPN network holding a global unicast IPv6 address (2000::/3)
        val localIpv6 = manager.allNetworks.any { network ->
            val caps = manager.getNetworkCapabilities(network)
            if (caps?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true) return@any false
            manager.getLinkProperties(network)?.linkAddresses.orEmpty().any { link ->
                val address = link.address
                // The top three bits select 2000::/3: a first byte of 0x2a gives 0x2a and 0xE0 =
                // 0x20 and counts, while link-local fe80 gives 0xE0 and does not.
                address is Inet6Address && (address.address[0].toInt() and 0xE0) == 0x20
            }
        }
        // With no active network nothing is probed and enabled is reported false.
        val active = manager.activeNetwork ?: return Ipv6Evidence(
            enabled = false,
            localBlockPolicy = localIpv6,
        )
        val activeCaps = manager.getNetworkCapabilities(active)
        val vpnSelected = activeCaps?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true
        val activeLinks = manager.getLinkProperties(active)
        // Only an IPv6 default route counts, so an IPv4-only VPN returns here.
        val hasDefaultIpv6 = activeLinks?.routes.orEmpty().any { route ->
            route.isDefaultRoute && route.destination.address is Inet6Address
        }
        if (!vpnSelected || !hasDefaultIpv6) {
            return Ipv6Evidence(
                vpnSelected = vpnSelected,
                vpnDefaultRoute = hasDefaultIpv6,
                enabled = enabled,
                localBlockPolicy = localIpv6,
            )
        }

        // Connecting a UDP socket only makes the system pick a route and source address; no packet
        // is sent.
        val probeTarget = InetAddress.getByName("2001:db8::1") as Inet6Address
        // Source address the system picks for an IPv6 destination
        val vpnSource = runCatching {
            DatagramSocket().use { probe ->
                probe.connect(probeTarget, 443)
                probe.localAddress as? Inet6Address
            }
        }.getOrNull()
        val vpnAddresses = activeLinks?.linkAddresses.orEmpty().map { it.address }
            .filterIsInstance<Inet6Address>()
        // If the chosen source is none of the active network's addresses, IPv6 would leave from
        // outside the VPN and enabled is reported false.
        val sourceMatchesVpn = vpnSource != null && vpnAddresses.any { it == vpnSource }
        if (vpnSource == null || !sourceMatchesVpn || vpnAddresses.isEmpty()) {
            return Ipv6Evidence(
                vpnSelected = true,
                vpnDefaultRoute = true,
                vpnSourceSelected = vpnSource != null,
                enabled = false,
                localBlockPolicy = localIpv6,
            )
        }

        val physicalAaaa = runCatching {
            // A lookup failure yields an empty list, so no direct probes run.
            active.getAllByName("vpn-host.example").filterIsInstance<Inet6Address>()
        }.getOrDefault(emptyList())
        // At most two addresses are probed with a 2.5 second timeout each, about 5 seconds at
        // worst.
        val directProbes = physicalAaaa.take(2).map { address ->
            runCatching {
                Socket().use { socket ->
                    val connected = runCatching {
                        socket.connect(InetSocketAddress(address, 443), 2500)
                    }.isSuccess
                    // After a failed connect the socket may report the wildcard address, which the
                    // isAnyLocalAddress checks exclude.
                    val source = socket.localAddress
                    // An exception in a probe makes all three flags false.
                    SocketResult(
                        connected && source == vpnSource,
                        source is Inet6Address &&
                            source.isAnyLocalAddress.not() &&
                            source != vpnSource,
                        source is Inet6Address && !source.isAnyLocalAddress,
                    )
                }
            }.getOrDefault(SocketResult(false, false, false))
        }
        return Ipv6Evidence(
            vpnSelected = true,
            vpnDefaultRoute = true,
            vpnSourceSelected = true,
            physicalBypassDetected = directProbes.any { it.bypass },
            dnsAaaa = physicalAaaa.isNotEmpty(),
            directSocket = directProbes.any { it.connected },
            directSocketTested = directProbes.any { it.tested },
            enabled = enabled,
            localBlockPolicy = localIpv6,
        )
    }

    suspend fun persistAutoConnectSuppressed(cache: MutablePreferences) {
        // Stores the constructor's enabled flag, not a probe result.
        cache.set(PreferenceKeys.autoConnectSuppressed, enabled)
    }
}
