package app.vpn

import android.net.Network
import android.net.VpnService
import app.dns.filter.Protocol
import app.dns.filter.VpnConnectionPlan
import app.dispatch.Dispatcher
import app.network.NetworkUtils
import com.velnovel.sornvpn.network.ApiConfigurationRequest
import com.velnovel.sornvpn.network.ApiConfigurationResponse
import com.velnovel.sornvpn.vpn.SornWireGuardNative
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * The WireGuard engine. prepare fetches and parses the WireGuard configuration for the plan's
 * location; connect builds the TUN with VpnService.Builder, hands it to wg-go
 * (SornWireGuardNative) and waits for the first handshake.
 */
class VpnConnectionManager2(
    private val service: VpnService,
    /** POST configuration (TunnelController kind 9). */
    private val tunnelMaterial: TunnelController,
    /** The public-IP repository, asked once the tunnel is up (serverCheckCoroutine). */
    val networkWatcher: Dispatcher,
    /** Gives the physical network under the VPN (a Network, or null for the default one). */
    private val underlyingNetwork: () -> Any?,
    /** The Android protection summary. */
    private val posture: () -> Any?,
    /** Called once the tunnel is up, to release the blocking guard. */
    private val onEstablished: () -> Any?,
    /** The network the service resolves for the tunnel. */
    private val resolveNetwork: () -> Any?,
    /** Whether Android's always-on is confirmed off. */
    private val alwaysOnOff: () -> Any?,
    /** The plan's DNS check (VpnServiceTask kind 2). */
    private val planCheck: VpnServiceTask,
    /** Whether the plan's protection mode is allowed. */
    private val modeAllowed: (VpnConnectionPlan?) -> Boolean,
) : TunnelSession {
    private val fetchConfiguration: suspend (ApiConfigurationRequest) -> ApiConfigurationResponse =
        tunnelMaterial::fetchConfiguration

    private val mutex = Mutex()

    /** The running wg-go tunnel. */
    var primaryTunnel: WireGuardHandle? = null

    /** The configuration the running tunnel uses. */
    var localConfig: WireGuardConfig? = null

    /** The DNS relay wg-go runs for the tunnel, when one was started. */
    var secondaryTunnel: AutoCloseable? = null

    /** The configuration prepare fetched, until connect or stop. */
    var remoteConfig: WireGuardConfig? = null

    private var preparedPlan: VpnConnectionPlan? = null
    private var runningPlan: VpnConnectionPlan? = null
    private var verification: BackendVerification? = null

    override suspend fun prepare(plan: VpnConnectionPlan): Result<Unit> = mutex.withLock {
        runCatching {
            require(plan.protocol == Protocol.WIREGUARD) { "Not a WireGuard plan" }
            val response = fetchConfiguration(
                ApiConfigurationRequest(plan.location.id, VpnConnectionManager.apiProtocolName(Protocol.WIREGUARD), null),
            )
            val config = WireGuardTunnel.parseConfig(response.configuration.toByteArray(Charsets.UTF_8))
            remoteConfig?.takeIf { it !== localConfig }?.close()
            remoteConfig = config
            preparedPlan = plan
        }
    }

    override suspend fun connect(plan: VpnConnectionPlan): ConnectResult = mutex.withLock {
        val config = remoteConfig?.takeIf { preparedPlan == plan } ?: return ConnectNotPrepared
        closeTunnel()
        val network = underlyingNetwork() as Network?
        // The endpoint is resolved on the physical network, never through a tunnel.
        val endpoint = withContext(Dispatchers.IO) {
            WireGuardTunnel.resolveEndpointAddressesPhysical(config, network).firstOrNull()
        } ?: return EndpointFailed
        val resolved = NetworkUtils.resolvePolicy(service, plan.splitTunnelPolicy)
        val dnsServers = plan.dnsPolicy?.takeIf { !it.filtering }?.serverAddresses?.map { it as String }
            ?: listOf(config.dns)
        val tunFd = runCatching {
            val builder = service.Builder()
                .setSession(SESSION_NAME)
                .setMtu(MTU)
                .addAddress(config.address, config.addressPrefix)
                .addRoute("0.0.0.0", 0)
            dnsServers.forEach { builder.addDnsServer(it) }
            // Excluded apps, plus an IPv6 address and route so no IPv6 leaves outside the tunnel.
            resolved.applyTo(builder)
            if (network != null) builder.setUnderlyingNetworks(arrayOf(network))
            builder.establish()?.detachFd()
        }.getOrNull() ?: return ConnectFailed(true)
        val native = SornWireGuardNative.instance
        val handle = native.wgTurnOn(INTERFACE_NAME, tunFd, config.buildFullConfig(endpoint.hostAddress!!))
        if (handle < 0) return ConnectFailed(true)
        primaryTunnel = WireGuardHandle(handle)
        localConfig = config
        // wg-go's own UDP sockets must bypass the tunnel they carry.
        protectSocket(native.wgGetSocketV4(handle), network)
        protectSocket(native.wgGetSocketV6(handle), network)
        onEstablished()
        // The tunnel counts as up once a handshake with the peer has completed.
        repeat(HANDSHAKE_POLLS) {
            if (native.wgLatestHandshakeSeconds(handle) > 0L) {
                runningPlan = plan
                verification = BackendVerification(
                    Protocol.WIREGUARD,
                    tunnelPublicIp() ?: endpoint.hostAddress!!,
                    TunHealth(true, true, BlockState.BLOCKED_SAFELY, dnsServers.isNotEmpty(), true, resolved.policy),
                    null,
                    null,
                    24,
                )
                return Connected
            }
            delay(HANDSHAKE_POLL_MILLIS)
        }
        closeTunnel()
        EndpointFailed
    }

    /** The public IP the backend sees now that the tunnel is up, or null when it cannot tell. */
    private suspend fun tunnelPublicIp(): String? =
        try {
            serverCheckCoroutine(this, 0) as String
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }

    /** Binds a socket of the tunnel to the physical network and protects it from the VPN. */
    suspend fun protectSocket(fd: Int, network: Network?): Boolean {
        if (fd < 0) return false
        if (network != null) {
            runCatching {
                android.os.ParcelFileDescriptor.fromFd(fd).use { network.bindSocket(it.fileDescriptor) }
            }
        }
        return service.protect(fd)
    }

    override suspend fun stop() = mutex.withLock {
        closeTunnel()
        remoteConfig?.close()
        remoteConfig = null
        preparedPlan = null
    }

    override suspend fun start(): VpnPhase {
        val tunnel = primaryTunnel ?: return VpnPhase.UNAVAILABLE
        // WireGuard re-handshakes every two minutes while traffic flows; far older means a dead peer.
        val seconds = SornWireGuardNative.instance.wgLatestHandshakeSeconds(tunnel.handle)
        if (seconds <= 0L) return VpnPhase.CONNECTING
        val age = System.currentTimeMillis() / 1000 - seconds
        return if (age > STALE_HANDSHAKE_SECONDS) VpnPhase.UNHEALTHY else VpnPhase.HEALTHY
    }

    override fun currentSession(): BackendVerification? = verification

    override fun isRunning(plan: VpnConnectionPlan): Boolean = primaryTunnel != null && runningPlan == plan

    override fun isAvailable(): Boolean = true

    private fun closeTunnel() {
        secondaryTunnel?.close()
        secondaryTunnel = null
        primaryTunnel?.close()
        primaryTunnel = null
        localConfig?.takeIf { it !== remoteConfig }?.close()
        localConfig = null
        runningPlan = null
        verification = null
    }

    /** One wg-go tunnel; closing turns it off. */
    class WireGuardHandle(val handle: Int) : AutoCloseable {
        override fun close() {
            SornWireGuardNative.instance.wgTurnOff(handle)
        }
    }

    private companion object {
        const val INTERFACE_NAME = "sorn0"
        const val SESSION_NAME = "SORN VPN"
        const val MTU = 1280
        const val HANDSHAKE_POLLS = 20
        const val HANDSHAKE_POLL_MILLIS = 500L
        const val STALE_HANDSHAKE_SECONDS = 180L
    }
}

