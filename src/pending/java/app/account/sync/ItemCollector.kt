package app.account.sync

import app.dns.filter.FastestServerMeasurement
import app.dns.filter.FastestScanAccess
import app.dns.filter.Testing
import app.dns.filter.VpnLocation
import app.vpn.ScopedTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class ItemCollector(
    private val servers: List<VpnLocation>,
    private val owner: FastestServerScanner,
    private val config: FastestScanAccess,
    private val generation: Long,
) {
    suspend fun collect(scope: CoroutineScope): List<FastestServerMeasurement> {
        // Side job that lives only as long as the scan; cancelled when it ends.
        val socketScope = scope.launch {
            ScopedTask(owner, config).run(this)
        }
        val measurements = mutableListOf<FastestServerMeasurement>()
        try {
            servers.forEachIndexed { index, server ->
                owner.checkNetwork(config)
                // Progress is one-based: the first of three servers publishes Testing(1, 3, id).
                val current = Testing(index + 1, servers.size, server.id)
                // Only the current generation may publish, so a superseded scan never overwrites
                // newer state.
                synchronized(owner.lock) {
                    if (owner.generation == generation) owner._state.value = current
                }
                measurements += owner.measurer(server)
                owner.checkNetwork(config)
                // Pause 100 ms between servers; none after the last.
                if (index != servers.lastIndex) delay(100)
            }
            return measurements.toList()
        } finally {
            // Runs on success, failure and cancellation alike.
            socketScope.cancel()
        }
    }
}
