/*
 * Measures each server in list order while a ScanNetworkWatch job runs alongside. It publishes
 * Testing progress and returns the measurements in the same order as the servers.
 */
package app.account.sync

import app.dns.filter.FastestServerMeasurement
import app.dns.filter.FastestScanAccess
import app.dns.filter.Testing
import app.dns.filter.VpnLocation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class ItemCollector(
    private val servers: List<VpnLocation>,
    private val owner: NetworkStateMonitor,
    private val config: FastestScanAccess,
    private val generation: Long,
) {
    suspend fun collect(scope: CoroutineScope): List<FastestServerMeasurement> {
        // Side job that lives only as long as the scan; cancelled when it ends.
        val socketScope = scope.launch {
            ScanNetworkWatch(owner, config).run(this)
        }
        val measurements = mutableListOf<FastestServerMeasurement>()
        try {
            servers.forEachIndexed { index, server ->
                NetworkStateMonitor.checkNetwork(owner, config)
                // Position is one-based: with 3 servers, the first reports Testing(1, 3, id).
                val current = Testing(index + 1, servers.size, server.id)
                synchronized(owner.lock) {
                    // Progress is published only if owner.generation has not changed, so a stale
                    // scan cannot overwrite the state of a newer one.
                    if (owner.generation == generation) owner.stateFlow.value = current
                }
                measurements += (owner.measurer as suspend (VpnLocation) -> FastestServerMeasurement)(server)
                NetworkStateMonitor.checkNetwork(owner, config)
                // Pauses 100 ms between servers but not after the last one.
                if (index != servers.lastIndex) delay(100)
            }
            return measurements.toList()
        } finally {
            // Cancels the watcher job whether the loop completes or throws.
            socketScope.cancel()
        }
    }
}
