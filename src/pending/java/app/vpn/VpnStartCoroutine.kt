package app.vpn

import app.model.Disconnected
import com.velnovel.sornvpn.vpn.SornVpnService
import kotlinx.coroutines.CoroutineScope

/**
 * Stops the tunnel of [sessionId], stops the backend and reconnects when the status asks for it.
 */
class VpnStartCoroutine(
    private val service: SornVpnService,
    private val sessionId: Long,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The result tells the status store whether a tunnel was actually running.
        val wasRunning = service.stopTunnel(true)

        service.monitorJob?.cancel()

        VpnStatusStore.onStopRequested(sessionId, wasRunning)

        service.releaseResources()

        // Failures, including an unset backend, are ignored.
        runCatching {
            service.backend.stop()
        }

        val state = VpnStatusStore.state.value

        // Reconnects only when the state still belongs to this session, so another session is left
        // alone.
        if (
            state.sessionId == sessionId &&
            state.phase is Disconnected &&
            state.autoReconnect
        ) {
            service.reconnect(sessionId)
        }
    }
}
