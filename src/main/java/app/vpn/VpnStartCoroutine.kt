package app.vpn

import app.dns.filter.ShouldBeConnected
import com.velnovel.sornvpn.vpn.SornVpnService
import kotlinx.coroutines.CoroutineScope

/**
 * Stops the tunnel of [sessionId], stops the backend and reconnects when the status asks for it.
 */
class VpnStartCoroutine(
    private val service: SornVpnService,
    private val sessionId: Long,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // The result tells the status store whether a tunnel was actually running.
        val wasRunning = service.isSwitchable(true)

        service.monitorJob?.cancel()

        VpnStateHolder.state.setKillSwitch(sessionId, wasRunning)

        service.updateNotification()

        // Failures, including an unset backend, are ignored.
        runCatching {
            service.backend.stop()
        }

        val state = VpnStateHolder.state.scope.value

        // Reconnects only when the state still belongs to this session, so another session is left
        // alone.
        if (
            state.generation == sessionId &&
            state.intent is ShouldBeConnected &&
            (state.intent as ShouldBeConnected).autoReconnect
        ) {
            service.startTunnelLocked(sessionId)
        }
    }
}
