/*
 * Runs one server scan under a 120 s timeout. If its generation is still current, it caches the
 * measurements and network identity and publishes Completed or Failed; errors are mapped to a
 * BlockReason through emitResult.
 */
package app.account.sync

import app.dns.filter.BlockReason
import app.dns.filter.Completed
import app.dns.filter.Failed
import app.dns.filter.FastestScanAccess
import app.dns.filter.FastestServerMeasurement
import app.dns.filter.VpnLocation
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withTimeout
import java.util.concurrent.CancellationException

internal class ProfileFetcher(
    private val servers: List<VpnLocation>,
    private val owner: NetworkStateMonitor,
    private val config: FastestScanAccess,
    private val generation: Long,
) {
    suspend fun fetch() {
        try {
            val measurements = withTimeout(SCAN_TIMEOUT_MS) { coroutineScope { ItemCollector(servers, owner, config, generation).collect(this) } }
            synchronized(owner.lock) {
                if (owner.generation == generation) {
                    owner.cachedMeasurements = measurements
                    owner.networkId = config.networkIdentity
                    // An empty list, or one where every measurement is configurationUnavailable,
                    // counts as a control-plane failure.
                    owner.stateFlow.value =
                        if (measurements.isEmpty() || measurements.all(FastestServerMeasurement::configurationUnavailable)) Failed(BlockReason.CONTROL_PLANE, measurements) else Completed(measurements, false, false)
                }
            }
        } catch (_: TimeoutCancellationException) {
            // Caught before the general CancellationException branch, since a timeout is itself a
            // cancellation and would otherwise be rethrown.
            NetworkStateMonitor.emitResult(owner, generation, BlockReason.TIMED_OUT)
        } catch (error: InvalidReasonException) {
            NetworkStateMonitor.emitResult(owner, generation, error.reason)
        } catch (error: CancellationException) {
            // Other cancellations propagate, so the caller's coroutine stops instead of reporting
            // a failure.
            throw error
        } catch (error: Exception) {
            NetworkStateMonitor.emitResult(owner, generation, BlockReason.CONTROL_PLANE)
        }
    }

    companion object {
        const val SCAN_TIMEOUT_MS: Long = 120_000
    }
}
