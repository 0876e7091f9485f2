package app.account.sync

import app.dns.filter.DownloadAccess
import app.dns.filter.DownloadComparisonState
import app.dns.filter.VpnLocation
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CancellationException

/**
 * One speed comparison run, launched by the speed test screen (ConnectLocationsAction) for run
 * [generation] of [guard]: checks that nothing changed since [access] was read, then measures
 * [locations] one after another through the guard's runner (SpeedtestRunner.runSpeedtest), whose
 * progress SessionUpdater publishes. The run ends "finished", or "failed" with the failure code
 * as error; a run superseded by a newer one or cancelled publishes nothing.
 */
internal class StateUpdater(
    private val guard: ConnectionGuard,
    private val generation: Long,
    private val access: DownloadAccess,
    private val locations: List<VpnLocation>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val failure = try {
            ConnectionGuard.checkSessionUnchanged(guard, access)
            @Suppress("UNCHECKED_CAST")
            val runner = guard.networkSource as suspend (List<VpnLocation>, Long, Progress) -> Unit
            @Suppress("UNCHECKED_CAST")
            runner(locations, requireNotNull(access.network), SessionUpdater(guard, generation) as Progress)
            null
        } catch (cancelled: CancellationException) {
            throw cancelled
        } catch (failed: OperationFailure) {
            failed.code
        } catch (failed: Exception) {
            "failed"
        }
        synchronized(guard.lock) {
            if (guard.generation == generation) {
                // Keeps the samples and the stale flag; the run is over, so running turns false.
                guard._state.value = DownloadComparisonState.`copy$default`(
                    guard._state.value as DownloadComparisonState,
                    if (failure == null) "finished" else "failed",
                    null,
                    null,
                    failure,
                    40,
                )
            }
        }
    }
}
