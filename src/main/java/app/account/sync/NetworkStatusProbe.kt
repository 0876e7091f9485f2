/*
 * Decides whether a latency scan of VPN locations may run, and measures one location.
 * currentStatus picks a non-VPN network and returns a block reason with that network's handle. It
 * checks the VPN manager's phase, any VPN transport and the always-on lockdown setting. connect
 * needs an unblocked status, builds OpenVPN TCP tunnel material to learn the server's endpoint,
 * resolves it to a public address and times up to two TCP connects. It rechecks the status before
 * each connect. lastNetwork carries the chosen network across calls so the same fallback network
 * stays preferred.
 */
package app.account.sync

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.provider.Settings
import app.dns.filter.LoginError
import app.dns.filter.SafeErrorException
import app.dns.filter.BlockReason
import app.dns.filter.ConnectionPhase
import app.dns.filter.FastestScanAccess
import app.dns.filter.FastestServerMeasurement
import app.dns.filter.Protocol
import app.dns.filter.VpnLocation
import app.dns.filter.VpnConnectionPlan
import app.vpn.OpenVpnEndpoint
import app.vpn.TunnelController
import app.vpn.profile.parseOpenVpnEndpoint
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.resume
import kotlin.math.roundToLong
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

class NetworkStatusProbe(
    val context: Context,
    val vpnState: VpnManager,
    val vpnClient: TunnelController,
) {
    val connectivityManager =
        context.getSystemService(ConnectivityManager::class.java)!!
    /**
     * Written on every resolveActiveNetwork call and volatile, so a value set on one thread is
     * seen by a later call on another.
     */
    @Volatile
    var lastNetwork: Network? = null

    fun currentStatus(): FastestScanAccess {
        val activeNetwork = resolveActiveNetwork()
        val networkHandle = activeNetwork?.networkHandle
        // Order matters: VPN activity wins over lockdown. Setting "1" blocks, "0" only checks
        // connectivity, and a null or unreadable setting, or any other value, gives
        // PROTECTION_UNKNOWN.
        val blockReason = when {
            vpnState.status.value.phase != ConnectionPhase.DISCONNECTED -> BlockReason.VPN_ACTIVE
            hasVpnTransport() -> BlockReason.VPN_ACTIVE
            else -> when (lockdownSetting()) {
                "1" -> BlockReason.LOCKDOWN
                "0" -> if (isNetworkAvailable(activeNetwork)) null else BlockReason.NO_NETWORK
                else -> BlockReason.PROTECTION_UNKNOWN
            }
        }
        // Without a usable network no handle is reported.
        val reportedHandle = if (blockReason == BlockReason.NO_NETWORK) null else networkHandle
        return FastestScanAccess(networkIdentity = reportedHandle, blocked = blockReason)
    }

    suspend fun connect(server: VpnLocation): FastestServerMeasurement {
        // require throws IllegalArgumentException when the scan is blocked before starting.
        require(currentStatus().blocked == null)
        val endpoint = try {
            vpnClient.buildTunnelMaterial(
                VpnConnectionPlan(
                    location = server,
                    protocol = Protocol.OPENVPN_TCP,
                ),
            ).use { keys ->
                require(keys.connection == Protocol.OPENVPN_TCP)
                parseOpenVpnEndpoint(keys.bytes)
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine stops instead of recording a failed
            // measurement.
            throw e
        } catch (e: Exception) {
            // Account-level failures propagate; anything else marks this server as failed.
            val code = (e as? SafeErrorException)?.safeError?.kind
            if (code in listOf(
                    LoginError.RATE_LIMITED,
                    LoginError.SESSION_EXPIRED,
                    LoginError.SUBSCRIPTION_EXPIRED,
                    LoginError.ACCOUNT_DISABLED,
                )
            ) {
                throw e
            }
            // Any other failure is recorded as an unavailable configuration, with no latency and
            // zero attempts.
            return FastestServerMeasurement(
                locationId = server.id,
                measuredAt = System.currentTimeMillis(),
                latencyMs = null,
                attemptCount = 0,
                successfulAttempts = 0,
                configurationUnavailable = true,
            )
        }
        val pingAttempts = mutableListOf<Double>()
        var attemptNumber = 0
        var address: InetAddress? = null
        // Each attempt rechecks the status and throws if a block appeared mid-scan. The address is
        // resolved lazily and retried on the next attempt if the first lookup gave no public
        // address. Only the first attempt is followed by the 75 ms delay.
        repeat(PROBE_ATTEMPTS) { index ->
            require(currentStatus().blocked == null)
            attemptNumber += 1
            if (address == null) {
                address = probeAddress(endpoint)
            }
            address?.let { target ->
                measureSocket(target, endpoint.port)?.let { latency -> pingAttempts += latency }
            }
            if (index == 0) {
                delay(PROBE_DELAY_MS)
            }
        }
        // Latency is the rounded mean of successful connects, floored at 1. For example, 12.3 and
        // 13.8 ms average 13.05, giving 13; 0.4 and 0.5 ms average 0.45, which rounds to 0 and
        // becomes 1. With no successes it is null.
        return FastestServerMeasurement(
            locationId = server.id,
            measuredAt = System.currentTimeMillis(),
            latencyMs = pingAttempts.takeIf { it.isNotEmpty() }?.average()?.roundToLong()?.coerceAtLeast(
                1L,
            ),
            attemptCount = attemptNumber,
            successfulAttempts = pingAttempts.size,
            configurationUnavailable = false,
        )
    }

    /**
     * Keeps the system's active network when its capabilities include NOT_VPN. Otherwise, among
     * non-VPN networks, it prefers the last chosen one, then a validated one, then the first; it
     * is null when none exist.
     */
    private fun resolveActiveNetwork(): Network? {
        var activeNetwork = connectivityManager.activeNetwork
        val activeCapabilities =
            activeNetwork?.let { connectivityManager.getNetworkCapabilities(it) }
        if (activeNetwork == null || activeCapabilities == null ||
            !activeCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)
        ) {
            val candidates = connectivityManager.allNetworks.filter { network ->
                connectivityManager.getNetworkCapabilities(network)
                    ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN) == true
            }
            activeNetwork = candidates.firstOrNull { it == lastNetwork }
                ?: candidates.firstOrNull { network ->
                    connectivityManager.getNetworkCapabilities(network)
                        ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) == true
                }
                ?: candidates.firstOrNull()
        }

        lastNetwork = activeNetwork
        return activeNetwork
    }

    /**
     * Checks every network, not just the active one, so a VPN running beside the default network
     * still blocks.
     */
    private fun hasVpnTransport(): Boolean =
        connectivityManager.allNetworks.any { network ->
            connectivityManager.getNetworkCapabilities(network)
                ?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true
        }

    /**
     * Any exception while reading the secure setting becomes null, which currentStatus maps to
     * PROTECTION_UNKNOWN.
     */
    private fun lockdownSetting(): String? =
        runCatching {
            Settings.Secure.getString(context.contentResolver, "always_on_vpn_lockdown")
        }.getOrNull()

    private fun isNetworkAvailable(activeNetwork: Network?): Boolean {
        val capabilities = activeNetwork?.let { connectivityManager.getNetworkCapabilities(it) }
        // The network must offer internet and not be a VPN; a null network or missing capabilities
        // count as unavailable.
        return capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true &&
            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)
    }

    private suspend fun probeAddress(endpoint: OpenVpnEndpoint): InetAddress? {
        val resolved = withTimeoutOrNull(RESOLVE_TIMEOUT_MS) { resolveEndpoint(endpoint) }.orEmpty()
        // Sorting by byte length puts 4-byte IPv4 addresses before 16-byte IPv6 ones. A timeout or
        // a failed lookup gives an empty list, and so null.
        return resolved.filter(::isPublicAddress).sortedBy { it.address.size }.firstOrNull()
    }

    private suspend fun resolveEndpoint(endpoint: OpenVpnEndpoint): List<InetAddress>? =
        withContext(Dispatchers.IO) {
            // The blocking lookup runs on the IO dispatcher; any failure yields null.
            runCatching { InetAddress.getAllByName(endpoint.host).toList() }.getOrNull()
        }

    /**
     * For example, fd12::1 has first byte 0xfd, and 0xfd and 0xfe equals 0xfc, so it is rejected.
     * 2001:db8::1 starts with 0x20 and passes that check.
     */
    private fun isPublicAddress(address: InetAddress): Boolean =
        !address.isAnyLocalAddress && !address.isLoopbackAddress && !address.isLinkLocalAddress &&
            !address.isSiteLocalAddress && !address.isMulticastAddress &&
            // Excludes IPv6 unique local addresses (fc00::/7).
            (address.address.size != 16 || (address.address[0].toInt() and 0xfe) != 0xfc)

    /**
     * The blocking connect, with a 200 ms timeout, runs on an IO thread. The elapsed nanoseconds
     * are divided by 1,000,000 to give milliseconds. A failed or timed-out connect resumes with
     * null.
     */
    private suspend fun measureSocket(address: InetAddress, port: Int): Double? =
        suspendCancellableCoroutine { continuation ->
            val socket = Socket()
            // Closing the socket on cancellation makes a pending connect throw, so the IO task
            // ends instead of waiting out the timeout.
            continuation.invokeOnCancellation { runCatching { socket.close() } }
            Dispatchers.IO.asExecutor().execute {
                val latency = try {
                    val startedAt = System.nanoTime()
                    socket.connect(InetSocketAddress(address, port), 200)
                    (System.nanoTime() - startedAt) / 1_000_000.0
                } catch (e: Exception) {
                    null
                } finally {
                    runCatching { socket.close() }
                }
                continuation.resume(latency)
            }
        }

    private companion object {
        /**
         * At most two connect attempts per location.
         */
        const val PROBE_ATTEMPTS = 2
        const val RESOLVE_TIMEOUT_MS = 2000L
        const val PROBE_DELAY_MS = 75L
    }
}
