/*
 * Builds and starts the device tunnel through the VpnOptions callbacks, then publishes a TunHealth
 * snapshot. isActive must run first: it creates a fresh VpnService.Builder and clears the tracking
 * flags. The address, route, family, DNS, MTU and search-domain callbacks then feed that builder
 * and record what was configured. getRetryCount checks those flags, establishes the tunnel and
 * hands over the descriptor. setRunning drops the builder. Most callbacks are synchronized on this
 * instance and turn exceptions into false or -1, so a call made while no builder exists fails
 * quietly.
 */
package app.vpn

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.VpnService
import android.os.Build
import android.os.ParcelFileDescriptor
import android.system.OsConstants
import app.dns.filter.SplitTunnelPolicy
import app.network.NetworkUtils
import com.velnovel.sornvpn.vpn.SornVpnService
import java.net.Inet4Address
import java.net.Inet6Address
import java.net.InetAddress
import java.util.regex.Pattern
import kotlinx.coroutines.delay

internal class VpnController(
    private val service: SornVpnService,
    private val networkSource: VpnServiceProvider,
    private val routeTable: VpnServiceProvider,
    private val splitTunnelPolicy: SplitTunnelPolicy,
    private val dnsServer: String?,
    private val statsSink: ((Int) -> Int)?,
    private val lifecycle: ResourceLoader,
) : VpnOptions {
    /**
     * Null until isActive runs and again after setRunning; builder() throws while it is null,
     * which the callers' runCatching turns into false.
     */
    private var builder: VpnService.Builder? = null
    /**
     * Volatile so readers on other threads see the latest snapshot; every reset or failure
     * replaces it with a default VpnState.
     */
    @Volatile var state: TunHealth = VpnState()
        private set
    /**
     * These flags and dnsCount are the preconditions getRetryCount checks: an IPv4 address, a
     * default route, at least one DNS server and a blocked IPv6 family.
     */
    private var hasAddress = false
    private var hasDefaultRoute = false
    private var ipv4Blocked = false
    private var ipv6Blocked = false
    private var dnsCount = 0
    /**
     * Read with !! when the tunnel is established, so it must have been set by isActive.
     */
    private var underlyingPolicy: ResolvedSplitTunnelPolicy? = null

    // Polls up to 20 times, 250 ms apart, until the active network is a usable VPN.
    suspend fun awaitInternet(): Boolean {
        val cm = service.getSystemService(ConnectivityManager::class.java)!!
        repeat(20) {
            if (cm.activeNetwork?.let { cm.getNetworkCapabilities(it) }
                    ?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true &&
                NetworkUtils.isNetworkUsable(service)
            ) return true
            // The last attempt also waits, so a false result comes after roughly 5 seconds.
            delay(250)
        }
        return false
    }

    @Synchronized
    override fun matchesPair(z: Boolean, z1: Boolean): Boolean = runCatching {
        if (z1) {
            mapOf("kind" to "redirect")
            return false
        }
        // Full IPv4 coverage through a default route.
        if (z) {
            // Besides adding the route, this satisfies the default-route precondition of
            // getRetryCount.
            builder().addRoute(ZERO_ADDRESS, 0)
            hasDefaultRoute = true
        }
        true
    }.getOrDefault(false)

    private fun builder() = checkNotNull(builder) { "TUN builder unavailable" }

    @Synchronized
    override fun isActive() = runCatching {
        // A new builder each time discards any configuration left from an earlier session.
        builder = service.Builder()
            .setSession(SESSION_NAME)
            .setBlocking(false)
        underlyingPolicy = NetworkUtils.resolvePolicy(service, splitTunnelPolicy).also {
            it.applyTo(builder!!)
        }
        // Cleared so flags from a previous session cannot satisfy the establish checks.
        hasAddress = false
        hasDefaultRoute = false
        ipv4Blocked = false
        ipv6Blocked = false
        dnsCount = 0
        dnsServer?.also {
            // A fixed DNS server must be an IP literal, or STATS_DNS when a statsSink exists; if
            // this fails, false is returned but the new builder stays in place.
            require(NetworkUtils.isIpLiteral(it) || (statsSink != null && it == STATS_DNS))
            builder().addDnsServer(it)
            dnsCount++
        }
        state = VpnState()
        true
    }.getOrDefault(false)

    // With z, IPv4 is allowed through the builder; otherwise the family is
    // recorded as blocked. IPv6 is never allowed.
    @Synchronized
    override fun checkLevel(i: Int, z: Boolean): Boolean = runCatching {
        require(i == OsConstants.AF_INET || i == OsConstants.AF_INET6)
        if (i == OsConstants.AF_INET6 && z) return false
        if (i == OsConstants.AF_INET && z) {
            builder().allowFamily(i)
        } else if (i == OsConstants.AF_INET) {
            ipv4Blocked = true
        } else {
            // Blocking IPv6 here is required before getRetryCount will establish the tunnel.
            ipv6Blocked = true
        }
        true
    }.getOrDefault(false)

    /**
     * Not synchronized itself; setOption reaches it only for IPv4 on SDK 33 or later. The prefix
     * is handed to PlatformBuilders.excludeRoute.
     */
    fun addRouteWithPrefix(s: String, i: Int, z: Boolean) = runCatching {
        require(isValidPrefix(i, z) && isValidAddress(s, z))
        PlatformBuilders.excludeRoute(
            builder(),
            PlatformBuilders.newIpPrefix(InetAddress.getByName(s), i),
        )
        true
    }.getOrDefault(false)

    @Synchronized
    override fun addRouteEntry(i: Int, address: String, gateway: String, z: Boolean): Boolean = runCatching {
        require(isValidPrefix(i, z) && isValidAddress(address, z))
        if (z) {
            mapOf("kind" to "address")
            return false
        }
        // An IPv6 address is still validated but then refused; an IPv4 one satisfies the address
        // precondition.
        builder().addAddress(address, i)
        hasAddress = true
        true
    }.getOrDefault(false)

    @Synchronized
    override fun setOption(address: String, i: Int, z: Boolean): Boolean {
        if (z) return false
        if (Build.VERSION.SDK_INT < 33) return false
        return addRouteWithPrefix(address, i, z)
    }

    @Synchronized
    override fun isValidPort(i: Int) = runCatching {
        // Any MTU outside 1280..9000 makes this return false without touching the builder.
        require(i in 1280..9000)
        builder().setMtu(i)
        true
    }.getOrDefault(false)

    override fun matchesFlag(address: String, z: Boolean) = isValidAddress(address, z)

    @Synchronized
    override fun hasDirective(domain: String): Boolean = runCatching {
        require(domain.length in 1..253)
        require(Pattern.compile("[A-Za-z0-9.-]+").matcher(domain).matches())
        // With a fixed DNS server the domain is accepted but never added to the builder.
        if (dnsServer != null) return true
        builder().addSearchDomain(domain)
        true
    }.getOrDefault(false)

    // IPv6 DNS servers are refused; with a fixed DNS server, others are ignored.
    @Synchronized
    override fun isDirectiveSupported(address: String): Boolean = runCatching {
        require(isValidAddress(address, address.contains(':')))
        if (address.contains(':')) {
            mapOf("kind" to "dns")
            return false
        }
        if (dnsServer != null) return true
        builder().addDnsServer(address)
        dnsCount++
        true
    }.getOrDefault(false)

    @Synchronized
    override fun requiresNetwork(name: String) = runCatching {
        // The name argument is ignored; the session label is always SESSION_NAME.
        builder().setSession(SESSION_NAME)
        true
    }.getOrDefault(false)

    override fun checkVersion(socketFd: Int, b: Boolean): Boolean {
        if (socketFd < 0) return false
        val underlyingNetwork = (networkSource.invoke() as List<Network>).firstOrNull()
        val bound = underlyingNetwork?.let {
            runCatching {
                // fromFd works on a duplicate descriptor, so closing it in use leaves socketFd
                // open.
                ParcelFileDescriptor.fromFd(socketFd).use { boundDescriptor ->
                    it.bindSocket(boundDescriptor.fileDescriptor)
                }
            }.isSuccess
        } ?: false
        // protect is tried only after the socket is bound; with no underlying network the result
        // is false.
        val protected = bound && service.protect(socketFd)
        mapOf(
            "address_family" to if (b) "ipv6" else "ipv4",
            "underlying_network_bound" to bound,
        )
        return protected
    }

    @Synchronized
    override fun getRetryCount(): Int {
        // Records the step reached, so the failure report names where the exception happened.
        var stage = "validate"
        return runCatching {
            require(hasAddress && hasDefaultRoute && dnsCount > 0)
            require(ipv6Blocked)
            stage = "underlying_networks"
            val underlyingNetworks = networkSource.invoke() as List<Network>
            // An empty list is passed as null, which lets the system use its default network.
            service.setUnderlyingNetworks(
                underlyingNetworks.takeIf { it.isNotEmpty() }?.toTypedArray(),
            )
            stage = "builder_establish"
            val descriptor = builder().establish() ?: run {
                mapOf("reason" to "null_descriptor")
                // This path returns -1 without resetting state.
                return@runCatching -1
            }
            stage = "detach_fd"
            // After detachFd the raw descriptor is no longer closed by the ParcelFileDescriptor.
            // statsSink may replace the value returned; without it the raw descriptor is returned.
            val encodedDescriptor = descriptor.detachFd()
            val result = statsSink?.invoke(encodedDescriptor) ?: encodedDescriptor
            stage = "handover"
            routeTable.invoke()
            state = VpnState(
                running = true,
                ipv4Covered = hasDefaultRoute,
                ipv6Policy = BlockState.BLOCKED_SAFELY,
                dnsConfigured = dnsCount > 0,
                routeConfigured = hasDefaultRoute,
                androidDefaultNetworkFallback = underlyingPolicy!!.policy,
            )
            mapOf(
                "ipv4_covered" to state.ipv4Covered,
                "dns_configured" to state.dnsConfigured,
                "route_configured" to state.routeConfigured,
                "ipv6_policy" to state.ipv6Policy.name,
                "android_ipv6_family_blocked" to true,
            )
            result
        }.getOrElse { error ->
            mapOf(
                "error_kind" to error.javaClass.simpleName,
                "stage" to stage,
                "ipv4_address" to hasAddress,
                "ipv4_default" to hasDefaultRoute,
                "ipv4_dns" to (dnsCount > 0),
                "block_ipv4" to ipv4Blocked,
                "block_ipv6" to ipv6Blocked,
            )
            state = VpnState()
            -1
        }
    }

    @Synchronized
    override fun setRunning(z: Boolean) {
        // Afterwards every builder-based callback fails until isActive runs again.
        lifecycle.invoke()
        mapOf("disconnect" to z)
        builder = null
        state = VpnState()
    }

    @Synchronized
    override fun applyOverride(address: String, i: Int, z: Boolean): Boolean = runCatching {
        val wildcard = i == 0 && address == if (z) ZERO_IPV6_ADDRESS else ZERO_ADDRESS
        require(isValidPrefix(i, z) && (wildcard || isValidAddress(address, z)))
        if (z) {
            mapOf("kind" to "route")
            return false
        }
        builder().addRoute(address, i)
        if (i == 0) hasDefaultRoute = true
        true
    }.onFailure { error ->
        mapOf(
            "error_kind" to error.javaClass.simpleName,
            "prefix" to i,
            "ipv6" to z,
            "unspecified_address" to (address == ZERO_ADDRESS || address == ZERO_IPV6_ADDRESS),
        )
    }.getOrDefault(false)

    private companion object {
        const val SESSION_NAME = "SORN VPN"
        const val ZERO_ADDRESS = "0.0.0.0"
        const val ZERO_IPV6_ADDRESS = "::"
        const val STATS_DNS = "10.255.254.53"

        fun isValidAddress(value: String, ipv6: Boolean): Boolean = runCatching {
            // Rejects a '%' scope suffix; a string that is not a literal goes through the name
            // lookup of InetAddress.getByName. Wildcard and multicast addresses fail, and the
            // family must match ipv6.
            require(value.length in 2..64 && !value.contains('%'))
            val address = InetAddress.getByName(value)
            require(!address.isAnyLocalAddress && !address.isMulticastAddress)
            if (ipv6) address is Inet6Address else address is Inet4Address
        }.getOrDefault(false)

        // Allows 0..32 for IPv4 and 0..128 for IPv6.
        fun isValidPrefix(value: Int, ipv6: Boolean) = value in 0..if (ipv6) 128 else 32
    }
}
