package app.vpn

import android.net.Network
import android.net.VpnService
import app.dns.filter.LocationAvailability
import app.dns.filter.Protocol
import app.dns.filter.VpnLocation
import app.dns.filter.VpnConnectionPlan
import app.account.sync.RepositoryGraph
import app.network.NetworkUtils
import com.velnovel.sornvpn.network.ApiConfigurationRequest
import com.velnovel.sornvpn.network.ApiConfigurationResponse
import com.velnovel.sornvpn.vpn.SornWireGuardNative
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * The multi-hop engine (WireGuard entry, WireGuard exit). prepare fetches both configurations (with
 * the entry on Automatic, those of up to 3 candidates, whose handshakes connect compares);
 * connect starts the entry hop as a wg-go relay device (wgTurnOnRelay, no TUN of its own) and the
 * exit hop on the TUN (wgTurnOn); wg-go carries the exit hop's datagrams through the entry hop.
 */
class ServiceConfig(
    private val service: VpnService,
    /** The app's repositories: tunnel material (POST configuration) and the public IP. */
    val probe: RepositoryGraph,
    /** Gives the physical network under the VPN (a Network, or null for the default one). */
    private val underlyingNetwork: () -> Any?,
    /** Whether the current plan's protection mode is allowed. */
    private val planAllowed: () -> Any?,
    /** Called once the tunnel is up, to release the blocking guard. */
    private val onEstablished: () -> Any?,
    /** The network the service resolves for the tunnel. */
    private val resolveNetwork: () -> Any?,
) : TunnelSession {
    private val fetchConfiguration: suspend (ApiConfigurationRequest) -> ApiConfigurationResponse =
        probe.tunnelMaterial::fetchConfiguration

    private val mutex = Mutex()

    /** The prepared configurations, under [ENTRY] and [EXIT]. */
    val sessions = LinkedHashMap<String, WireGuardConfig>()

    /** The running hops, or null. */
    var activeSession: MultiHopSession? = null

    /** Counts connects; VpnEventHandler drops events that belong to an older one. */
    @JvmField
    @Volatile
    var generation = 0L

    /** Whether the running hops report a connection. */
    @JvmField
    @Volatile
    var connected = false

    /** Health of the running tunnel. */
    @JvmField
    @Volatile
    var phase = VpnPhase.UNAVAILABLE

    private val failures = MutableSharedFlow<FailureKind>(extraBufferCapacity = 16)

    private var preparedPlan: VpnConnectionPlan? = null
    private var runningPlan: VpnConnectionPlan? = null
    private var verification: BackendVerification? = null

    /** The prepared entry candidates' location ids, in the order of their configurations. */
    private var entryIds: List<String> = emptyList()

    override suspend fun prepare(plan: VpnConnectionPlan): Result<Unit> = mutex.withLock {
        runCatching {
            // Automatic: up to 3 other WireGuard locations, whose handshakes connect compares.
            val entryIds = plan.multiHopEntryId?.let(::listOf) ?: (probe.locations.primaryView.value as List<*>)
                .filterIsInstance<VpnLocation>()
                .filter { it.id != plan.location.id && it.availability == LocationAvailability.AVAILABLE && Protocol.WIREGUARD in it.protocols }
                .take(3).map { it.id }
            require(entryIds.isNotEmpty()) { "No multi-hop entry location" }
            require(plan.location.id !in entryIds) { "Entry and exit must differ" }
            val exit = fetch(plan.location.id)
            val entries = ArrayList<WireGuardConfig>()
            try {
                entryIds.forEach { entries += fetch(it) }
            } catch (error: Throwable) {
                exit.close()
                entries.forEach { it.close() }
                throw error
            }
            clearSessions()
            sessions[EXIT] = exit
            entries.forEachIndexed { i, entry -> sessions[if (i == 0) ENTRY else "$ENTRY$i"] = entry }
            preparedPlan = plan
            this.entryIds = entryIds
        }
    }

    private suspend fun fetch(locationId: String): WireGuardConfig {
        val response = fetchConfiguration(
            ApiConfigurationRequest(locationId, VpnConnectionManager.apiProtocolName(Protocol.WIREGUARD), null),
        )
        return WireGuardTunnel.parseConfig(response.configuration.toByteArray(Charsets.UTF_8))
    }

    override suspend fun connect(plan: VpnConnectionPlan): ConnectResult = mutex.withLock {
        val entries = sessions.filterKeys { it.startsWith(ENTRY) }.values.toList()
        val exit = sessions[EXIT]
        if (entries.isEmpty() || exit == null || preparedPlan != plan) return ConnectNotPrepared
        closeSession()
        generation++
        phase = VpnPhase.CONNECTING
        val network = underlyingNetwork() as Network?
        val exitAddress = withContext(Dispatchers.IO) {
            WireGuardTunnel.resolveEndpointAddressesPhysical(exit, network).firstOrNull()
        } ?: return EndpointFailed
        val native = SornWireGuardNative.instance
        val (entryIndex, entryHandle) = firstEntry(entries, network) ?: return EndpointFailed
        val session = MultiHopSession(entryHandle)
        activeSession = session
        val resolved = NetworkUtils.resolvePolicy(service, plan.splitTunnelPolicy)
        val dnsServers = tunnelDnsServers(plan, exit)
        val tunFd = establishTun(service, exit, dnsServers, resolved, network)
        if (tunFd == null) {
            closeSession()
            return ConnectFailed(true)
        }
        val exitHandle = native.wgTurnOn(INTERFACE, tunFd, exit.buildFullConfig(exitAddress.hostAddress!!))
        if (exitHandle < 0) {
            closeSession()
            return ConnectFailed(true)
        }
        session.exitHandle = exitHandle
        onEstablished()
        if (awaitHandshake(exitHandle)) {
            runningPlan = plan
            connected = true
            phase = VpnPhase.HEALTHY
            val entry = (probe.locations.primaryView.value as List<*>).filterIsInstance<VpnLocation>()
                .firstOrNull { it.id == entryIds.getOrNull(entryIndex) }
            verification = wireGuardVerification(tunnelPublicIp() ?: exitAddress.hostAddress!!, dnsServers, resolved, null, entry)
            return Connected
        }
        closeSession()
        EndpointFailed
    }

    /**
     * Turns on each entry candidate's relay and keeps the first whose handshake completes; the others
     * go off. A single candidate (a chosen entry) is kept at once. Gives the kept candidate's index
     * and relay handle, or null when none comes up.
     */
    private suspend fun firstEntry(entries: List<WireGuardConfig>, network: Network?): Pair<Int, Int>? {
        val native = SornWireGuardNative.instance
        val handles = entries.mapIndexedNotNull { i, entry ->
            val address = withContext(Dispatchers.IO) {
                WireGuardTunnel.resolveEndpointAddressesPhysical(entry, network).firstOrNull()
            } ?: return@mapIndexedNotNull null
            val handle = native.wgTurnOnRelay(if (i == 0) ENTRY_INTERFACE else "$ENTRY_INTERFACE$i", -1, entry.buildFullConfig(address.hostAddress!!))
            // Only the entry hop talks to the physical network.
            if (handle >= 0) {
                protectTunnelSocket(service, native.wgGetSocketV4(handle), network)
                protectTunnelSocket(service, native.wgGetSocketV6(handle), network)
            }
            (i to handle).takeIf { handle >= 0 }
        }
        val chosen = handles.singleOrNull() ?: run {
            repeat(HANDSHAKE_POLLS) {
                handles.firstOrNull { native.wgLatestHandshakeSeconds(it.second) > 0L }?.let { return@run it }
                delay(HANDSHAKE_POLL_MILLIS)
            }
            null
        }
        handles.filter { it != chosen }.forEach { native.wgTurnOff(it.second) }
        return chosen
    }

    /** The public IP the backend sees now that the tunnel is up, or null when it cannot tell. */
    private suspend fun tunnelPublicIp(): String? =
        try {
            profileCheckCoroutine(this, 0) as String
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }

    override suspend fun stop() = mutex.withLock {
        release()
    }

    /** Stops both hops and wipes the prepared configurations. */
    fun release() {
        closeSession()
        clearSessions()
        preparedPlan = null
    }

    override suspend fun start(): VpnPhase {
        val session = activeSession ?: return VpnPhase.UNAVAILABLE
        if (phase == VpnPhase.UNHEALTHY) return VpnPhase.UNHEALTHY
        val exitHandle = session.exitHandle.takeIf { it >= 0 } ?: return VpnPhase.CONNECTING
        return handshakePhase(exitHandle)
    }

    override fun currentSession(): BackendVerification? = verification

    override fun isRunning(plan: VpnConnectionPlan): Boolean = activeSession != null && runningPlan == plan

    override fun isAvailable(): Boolean = true

    override fun events(): Flow<FailureKind> = failures

    /** The connection dropped while it was up or coming up; the service reconnects on this event. */
    fun onConnectionLost() {
        connected = false
        phase = VpnPhase.UNHEALTHY
        failures.tryEmit(FailureKind.UNEXPECTED_DISCONNECT)
    }

    private fun clearSessions() {
        sessions.values.forEach { it.close() }
        sessions.clear()
    }

    private fun closeSession() {
        activeSession?.close()
        activeSession = null
        runningPlan = null
        verification = null
        connected = false
        phase = VpnPhase.UNAVAILABLE
    }

    /** The two wg-go devices of a multi-hop tunnel; closing turns both off, exit first. */
    class MultiHopSession(val entryHandle: Int) : AutoCloseable {
        var exitHandle = -1

        override fun close() {
            val native = SornWireGuardNative.instance
            if (exitHandle >= 0) native.wgTurnOff(exitHandle)
            exitHandle = -1
            native.wgTurnOff(entryHandle)
        }
    }

    private companion object {
        const val ENTRY = "entry"
        const val EXIT = "exit"
        const val INTERFACE = "sorn0"
        const val ENTRY_INTERFACE = "sorn-entry"
    }
}
