/*
 * Invoking it suspends until the wrapped Deferred completes, then returns that Deferred's result.
 */
package app.vpn

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

class FlowStateCollector(
    private val mode: Int,
    private val deferred: Deferred<*>,
) {
    suspend operator fun invoke(scope: CoroutineScope): Any? {
        return deferred.await()
    }
}
