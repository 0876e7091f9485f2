package vpncore

import com.velnovel.sornvpn.vpn.SornVpnService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Takes the VPN down for [generation]: waits for the [previous] teardown, stops the backend (at
 * most 10 s), drops the blocking guard unless it is to be kept, then lets the service finish.
 * [disconnecting]: the user asked to disconnect, so the state is reset; [alwaysOnOff]: Android's
 * always-on is confirmed off, so nothing starts the service again once it stops.
 */
class TeardownTask(
    private val previous: Job?,
    private val service: SornVpnService,
    private val generation: Long,
    private val startId: Int,
    private val disconnecting: Boolean,
    private val alwaysOnOff: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        previous?.join()
        withTimeoutOrNull(10_000L) {
            runCatching { service.backend.stop() }
        }
        if (!service.keepGuard) service.releaseGuard()
        service.updateConnectivityState()
        service.updateNotification()
        service.completeTeardown(generation, startId, disconnecting, !alwaysOnOff)
    }
}
