package vpncore

import com.velnovel.sornvpn.vpn.SornVpnService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Stops the service after a disconnect of [generation]. With [restart] (always-on may be set for
 * the app, so Android starts a stopped VPN service again at once) the service first leaves the
 * foreground and waits a moment, so the new start does not race the stop.
 */
class DeferredStopTask(
    private val service: SornVpnService,
    private val restart: Boolean,
    private val generation: Long,
    private val startId: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (restart) {
            service.stopForegroundIfNeeded()
            delay(RESTART_GRACE_MILLIS)
        }
        service.stopSelfIfBlocked(generation, startId)
    }

    private companion object {
        const val RESTART_GRACE_MILLIS = 1_000L
    }
}
