package app.vpn

import app.dns.filter.VpnConnectionPlan
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withTimeoutOrNull

/** How the tunnel step of one setup attempt ([VpnSetupSteps.verifyTunnel]) ended. */
internal enum class VpnSetupOperation {
    /** The tunnel is up. */
    Established,

    /** The backend could not be reached. */
    ServiceUnavailable,

    /** The tunnel is up but its DNS could not be reached. */
    DnsUnavailable,

    /** The tunnel did not come up within the handshake time. */
    Cancelled,

    /** The tunnel could not be set up. */
    Failed,

    /** The attempt is no longer current, or a reconnect took it over; nothing is changed. */
    Abandoned,
}

/**
 * The two steps of one setup attempt on the service's backend: [runSetup] prepares the plan
 * (fetches and checks its configuration), [verifyTunnel] connects it.
 */
internal class VpnSetupSteps {
    /** How long [verifyTunnel] waits for the tunnel, as [runSetup] was told. */
    private var handshakeTimeoutMillis = 45_000L

    /**
     * Prepares [backend] for [settings]. A failure comes back as a failed Result; an attempt that is
     * no longer current ([isCurrent]) is cancelled. [onCompatibilityErrorCleared] runs once the
     * plan is prepared.
     */
    suspend fun runSetup(
        backend: TunnelSession,
        settings: VpnConnectionPlan,
        isCurrent: () -> Any?,
        onCompatibilityErrorCleared: (() -> Any?)?,
        handshakeTimeoutMillis: Long,
        onMeshPeersVerified: (Int, Long) -> Any?,
    ): Result<Unit> {
        this.handshakeTimeoutMillis = handshakeTimeoutMillis
        if (isCurrent() != true) throw CancellationException("Setup attempt superseded")
        val prepared = backend.prepare(settings)
        if (prepared.isSuccess) onCompatibilityErrorCleared?.invoke()
        return prepared
    }

    /**
     * Connects the prepared [settings] on [backend]. A failure that may pass on its own, for a plan
     * that reconnects by itself, is handed to [onMeshPeersVerified] (attempt, delay in ms), which
     * schedules the reconnect.
     */
    suspend fun verifyTunnel(
        backend: TunnelSession,
        settings: VpnConnectionPlan,
        isCurrent: () -> Any?,
        onMeshPeersVerified: (Int, Long) -> Any?,
    ): VpnSetupOperation {
        if (isCurrent() != true) return VpnSetupOperation.Abandoned
        val outcome = withTimeoutOrNull(handshakeTimeoutMillis) { backend.connect(settings) }
            ?: return VpnSetupOperation.Cancelled
        // The connect suspends, so the attempt may have been superseded meanwhile.
        if (isCurrent() != true) return VpnSetupOperation.Abandoned
        return when (outcome) {
            Connected -> VpnSetupOperation.Established
            ConnectUnavailable -> VpnSetupOperation.ServiceUnavailable
            is ConnectFailed -> if (outcome.retryable && settings.autoReconnect) {
                onMeshPeersVerified(1, 0L)
                VpnSetupOperation.Abandoned
            } else {
                VpnSetupOperation.Failed
            }
            else -> VpnSetupOperation.Failed
        }
    }
}
