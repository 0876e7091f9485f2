package vpncore

import app.vpn.tunnelLaunchCoroutine
import com.velnovel.sornvpn.vpn.SornVpnService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Takes the VPN down for [generation]: waits for the [previous] teardown, stops and shuts down the
 * backend (at most 10 s), drops the blocking guard unless it is to be kept, then lets the service finish.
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
    // The first commit's tunnelLaunchCoroutine does this teardown; the task only hands it its values.
    override suspend fun invoke(scope: CoroutineScope) =
        tunnelLaunchCoroutine(previous, service, generation, startId, disconnecting, !alwaysOnOff)
}
