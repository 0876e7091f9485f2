package app.vpn

import app.dns.filter.Protocol
import app.dns.filter.VerifiedDns
import app.dns.filter.VpnConnectionPlan
import app.dispatch.Dispatcher
import com.velnovel.sornvpn.vpn.OpenVpnNativeBridge
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * The OpenVPN engine (UDP and TCP). prepare fetches the profile and credentials for the plan's
 * location; connect starts the native client through OpenVpnNativeBridge, with a VpnController
 * from [controllerFactory] building the TUN, and waits for the client's CONNECTED event.
 *
 * The service builds it with: the tunnel material (POST configuration), the public-IP repository,
 * the VpnController factory (ServiceLambda kind 1), the physical network, the guard release once
 * the tunnel is up, the Android protection summary, the split-tunnel check for a plan
 * (SocketGuard mode 1), the plan's DNS check (VpnServiceTask kind 2) and whether the plan's
 * protection mode is allowed.
 */
class VpnConnectionManager(
    private val tunnelMaterial: TunnelController,
    private val publicIp: Dispatcher,
    private val controllerFactory: (VpnConnectionPlan) -> Any?,
    private val underlyingNetwork: () -> Any?,
    private val onEstablished: () -> Any?,
    private val posture: () -> Any?,
    private val splitTunnelCheck: (VpnConnectionPlan) -> Any?,
    private val planCheck: VpnServiceTask,
    private val modeAllowed: (VpnConnectionPlan?) -> Boolean,
) : TunnelSession {
    private val mutex = Mutex()

    /** Health of the running tunnel; the native event listener (ServiceLambda kind 0) reads it. */
    @JvmField
    @Volatile
    var status: VpnPhase = VpnPhase.UNAVAILABLE

    /** Failures reported while the tunnel runs; ServiceLambda kind 0 emits into it. */
    @JvmField
    val stateChannel = MutableSharedFlow<FailureKind>(extraBufferCapacity = 16)

    /** The profile and credentials prepare fetched, until stop. */
    var pendingConfig: PreparedConnection? = null

    /** The running client, or null. */
    internal var tunnel: OpenVpnTunnel? = null

    private var runningPlan: VpnConnectionPlan? = null
    private var verification: BackendVerification? = null

    override suspend fun prepare(plan: VpnConnectionPlan): Result<Unit> = mutex.withLock {
        runCatching {
            require(plan.protocol == Protocol.OPENVPN_UDP || plan.protocol == Protocol.OPENVPN_TCP) { "Not an OpenVPN plan" }
            val transport = if (plan.protocol == Protocol.OPENVPN_TCP) TransportProtocol.TCP else TransportProtocol.UDP
            val material = tunnelMaterial.buildTunnelMaterial(plan)
            pendingConfig?.material?.close()
            pendingConfig = PreparedConnection(plan, transport, transport, material)
        }
    }

    override suspend fun connect(plan: VpnConnectionPlan): ConnectResult = mutex.withLock {
        val prepared = pendingConfig
        if (prepared == null || prepared.plan != plan) return ConnectNotPrepared
        closeTunnel()
        val controller = controllerFactory(plan) as VpnController
        val events = CompletableDeferred<NativeEvent>()
        val bridge = OpenVpnNativeBridge(controller, ServiceLambda(0, events, this))
        tunnel = OpenVpnTunnel(bridge, controller)
        status = VpnPhase.CONNECTING
        val material = prepared.material
        val profile = selectRemote(material.bytes, plan.endpointIndex)
        val started = runCatching {
            val evaluation = bridge.evaluate(profile, prepared.requested)
            evaluation.valid && withContext(Dispatchers.IO) {
                bridge.start(profile, material.primaryChars, material.secondaryChars, prepared.requested, null)
            }
        }.getOrDefault(false)
        if (!started) {
            closeTunnel()
            return ConnectFailed(false)
        }
        // The client reports CONNECTED once the TUN is up; anything else, or silence, fails.
        val event = withTimeoutOrNull(CONNECT_TIMEOUT_MILLIS) { events.await() }
        when (event) {
            NativeEvent.CONNECTED -> {
                status = VpnPhase.HEALTHY
                runningPlan = plan
                val host = runCatching { bridge.serverHost(profile, prepared.requested) }.getOrNull()
                onEstablished()
                verification = BackendVerification(plan.protocol, tunnelPublicIp() ?: host.orEmpty(), controller.state, null, planCheck.invoke(plan) as VerifiedDns?, 8)
                Connected
            }
            NativeEvent.AUTH_FAILED, NativeEvent.CERT_VERIFY_FAIL, NativeEvent.TLS_VERSION_MIN -> {
                closeTunnel()
                ConnectFailed(false)
            }
            NativeEvent.TUN_SETUP_FAILED, NativeEvent.TUN_ERROR -> {
                closeTunnel()
                ConnectFailed(true)
            }
            // No answer from this remote: the profile's other remote may still work.
            else -> {
                closeTunnel()
                EndpointFailed
            }
        }
    }

    /** The public IP the backend sees now that the tunnel is up, or null when it cannot tell. */
    private suspend fun tunnelPublicIp(): String? =
        try {
            publicIp.fetchPublicIp()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }

    override suspend fun stop() = mutex.withLock {
        closeTunnel()
        pendingConfig?.material?.close()
        pendingConfig = null
    }

    override suspend fun start(): VpnPhase {
        val running = tunnel ?: return VpnPhase.UNAVAILABLE
        // A tunnel that moves no bytes at all in either direction is reported unhealthy.
        val diagnostics = running.bridge.runtimeDiagnostics()
        if (status == VpnPhase.HEALTHY && !diagnostics.bytesSent && !diagnostics.bytesReceived) {
            return VpnPhase.UNHEALTHY
        }
        return status
    }

    override fun currentSession(): BackendVerification? = verification?.takeIf { status == VpnPhase.HEALTHY }

    override fun isRunning(plan: VpnConnectionPlan): Boolean =
        tunnel != null && status == VpnPhase.HEALTHY && runningPlan == plan

    override fun isAvailable(): Boolean = true

    /** The number of `remote` lines in the prepared profile. */
    override fun endpointCount(plan: VpnConnectionPlan): Int {
        val prepared = pendingConfig?.takeIf { it.plan.copy(endpointIndex = 0) == plan.copy(endpointIndex = 0) } ?: return 1
        return remoteLines(String(prepared.material.bytes, Charsets.UTF_8)).size
    }

    override fun events(): Flow<FailureKind> = stateChannel

    private fun closeTunnel() {
        val running = tunnel ?: return
        tunnel = null
        runningPlan = null
        verification = null
        status = VpnPhase.UNAVAILABLE
        runCatching { running.bridge.stop() }
        running.bridge.close()
    }

    /** A running native client and the TUN builder it calls back into. */
    internal class OpenVpnTunnel(val bridge: OpenVpnNativeBridge, val controller: VpnController)

    companion object {
        private const val CONNECT_TIMEOUT_MILLIS = 30_000L

        /** The protocol names the configuration endpoint takes. */
        fun apiProtocolName(protocol: Protocol): String = when (protocol) {
            Protocol.OPENVPN_UDP -> "openvpn_udp"
            Protocol.OPENVPN_TCP -> "openvpn_tcp"
            Protocol.WIREGUARD -> "wireguard"
            Protocol.AUTOMATIC -> "automatic"
        }

        private fun remoteLines(profile: String): List<String> =
            profile.lines().filter { it.trim().startsWith("remote ") }

        /**
         * The profile with only its [index]-th `remote` line, so the client tries that endpoint.
         * A profile with fewer remotes is returned unchanged.
         */
        fun selectRemote(profile: ByteArray, index: Int): ByteArray {
            val text = String(profile, Charsets.UTF_8)
            val remotes = remoteLines(text)
            if (index >= remotes.size) return profile
            val kept = remotes[index]
            return text.lines()
                .filter { !it.trim().startsWith("remote ") || it == kept }
                .joinToString("\n")
                .toByteArray(Charsets.UTF_8)
        }
    }
}
