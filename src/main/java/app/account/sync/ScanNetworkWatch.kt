package app.account.sync

import app.dns.filter.FastestScanAccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Side job of a fastest-server scan (ItemCollector): checks the network every 250 ms, so a probe
 * still waiting on a socket is cut short when the network changes or gets blocked. The failure
 * (InvalidReasonException) cancels the scan and ProfileFetcher reports its reason.
 */
internal class ScanNetworkWatch(
    private val owner: NetworkStateMonitor,
    private val config: FastestScanAccess,
) {
    suspend fun run(scope: CoroutineScope) {
        while (scope.isActive) {
            NetworkStateMonitor.checkNetwork(owner, config)
            delay(250)
        }
    }
}
