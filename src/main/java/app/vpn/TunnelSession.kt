package app.vpn

import app.dns.filter.VpnConnectionPlan
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/**
 * One VPN engine (OpenVPN, WireGuard, multi-hop) as CompositeVpnEngine drives it: prepare a plan,
 * connect it, report on the tunnel, stop it.
 */
interface TunnelSession {
    /**
     * Packages the engine keeps out of the tunnel on top of the user's split tunnelling. Unless
     * overridden there are none.
     */
    fun exclusions(): Set<String> = emptySet()

    /** What the connected tunnel proved (protocol, public IP, TUN and DNS checks), or null. */
    fun currentSession(): BackendVerification?

    /** Connects the plan that prepare last accepted. */
    suspend fun connect(plan: VpnConnectionPlan): ConnectResult

    /** Stops for good, as when the service goes away. Unless overridden the same as [stop]. */
    suspend fun shutdown() {
        stop()
    }

    /** Whether the tunnel that is up serves this plan. */
    fun isRunning(plan: VpnConnectionPlan): Boolean = false

    /** Whether the engine can run on this device at all. */
    fun isAvailable(): Boolean

    /** Fetches and checks what connecting the plan needs; no tunnel is touched yet. */
    suspend fun prepare(plan: VpnConnectionPlan): Result<Unit>

    /** Tears the tunnel down and forgets the prepared plan. */
    suspend fun stop()

    /** Checks the running tunnel. */
    suspend fun start(): VpnPhase

    /** How many server endpoints the prepared configuration for the plan offers. */
    fun endpointCount(plan: VpnConnectionPlan): Int = 1

    /** Failures the engine reports while a tunnel runs. Unless overridden there are none. */
    fun events(): Flow<FailureKind> = emptyFlow()
}
