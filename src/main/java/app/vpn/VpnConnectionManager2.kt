package app.vpn

import android.net.Network
import android.net.VpnService
import app.dns.filter.Protocol
import app.dns.filter.VerifiedDns
import app.dns.filter.VpnConnectionPlan
import app.dns.filter.VpnLocation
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
        val dnsServers = tunnelDnsServers(plan, config)
        val tunFd = establishTun(service, config, dnsServers, resolved, network) ?: return ConnectFailed(true)
        val native = SornWireGuardNative.instance
        val handle = native.wgTurnOn(INTERFACE_NAME, tunFd, config.buildFullConfig(endpoint.hostAddress!!))
        if (handle < 0) return ConnectFailed(true)
        primaryTunnel = WireGuardHandle(handle)
        localConfig = config
        // wg-go's own UDP sockets must bypass the tunnel they carry.
        protectSocket(native.wgGetSocketV4(handle), network)
        protectSocket(native.wgGetSocketV6(handle), network)
        onEstablished()
        if (awaitHandshake(handle)) {
            runningPlan = plan
            verification = wireGuardVerification(tunnelPublicIp() ?: endpoint.hostAddress!!, dnsServers, resolved, planCheck.invoke(plan) as VerifiedDns?)
            return Connected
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
    suspend fun protectSocket(fd: Int, network: Network?): Boolean = protectTunnelSocket(service, fd, network)

    override suspend fun stop() = mutex.withLock {
        closeTunnel()
        remoteConfig?.close()
        remoteConfig = null
        preparedPlan = null
    }

    override suspend fun start(): VpnPhase {
        val tunnel = primaryTunnel ?: return VpnPhase.UNAVAILABLE
        return handshakePhase(tunnel.handle)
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
    }
}

// What the WireGuard engine and the multi-hop engine (ServiceConfig) do alike with a wg-go tunnel.

private const val SESSION_NAME = "SORN VPN"
private const val MTU = 1280
internal const val HANDSHAKE_POLLS = 20
internal const val HANDSHAKE_POLL_MILLIS = 500L
private const val STALE_HANDSHAKE_SECONDS = 180L

/** The plan's own DNS servers (a custom pair, unless it filters), else the configuration's. */
internal fun tunnelDnsServers(plan: VpnConnectionPlan, config: WireGuardConfig): List<String> =
    plan.dnsPolicy?.takeIf { !it.filtering }?.serverAddresses?.map { it as String } ?: listOf(config.dns)

/** Builds and establishes the TUN for [config]; its descriptor, or null when Android refused it. */
internal fun establishTun(
    service: VpnService,
    config: WireGuardConfig,
    dnsServers: List<String>,
    resolved: ResolvedSplitTunnelPolicy,
    network: Network?,
): Int? = runCatching {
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
}.getOrNull()

/** Binds a socket of the tunnel to the physical network and protects it from the VPN. */
internal fun protectTunnelSocket(service: VpnService, fd: Int, network: Network?): Boolean {
    if (fd < 0) return false
    if (network != null) {
        runCatching {
            android.os.ParcelFileDescriptor.fromFd(fd).use { network.bindSocket(it.fileDescriptor) }
        }
    }
    return service.protect(fd)
}

/** The tunnel counts as up once a handshake with the peer has completed: false when none came in time. */
internal suspend fun awaitHandshake(handle: Int): Boolean {
    repeat(HANDSHAKE_POLLS) {
        if (SornWireGuardNative.instance.wgLatestHandshakeSeconds(handle) > 0L) return true
        delay(HANDSHAKE_POLL_MILLIS)
    }
    return false
}

/** WireGuard re-handshakes every two minutes while traffic flows; far older means a dead peer. */
internal fun handshakePhase(handle: Int): VpnPhase {
    val seconds = SornWireGuardNative.instance.wgLatestHandshakeSeconds(handle)
    if (seconds <= 0L) return VpnPhase.CONNECTING
    val age = System.currentTimeMillis() / 1000 - seconds
    return if (age > STALE_HANDSHAKE_SECONDS) VpnPhase.UNHEALTHY else VpnPhase.HEALTHY
}

/** What a connected WireGuard tunnel reports: the public IP, the TUN's checks, and a multi-hop entry. */
internal fun wireGuardVerification(publicIp: String, dnsServers: List<String>, resolved: ResolvedSplitTunnelPolicy, dns: VerifiedDns?, entry: VpnLocation? = null) =
    BackendVerification(
        Protocol.WIREGUARD,
        publicIp,
        TunHealth(true, true, BlockState.BLOCKED_SAFELY, dnsServers.isNotEmpty(), true, resolved.policy),
        entry,
        dns,
        0,
    )

