package app.account.sync

import app.vpn.VpnRuntimeState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * One part of the VPN runtime state as a flow (VpnManager), chosen by [kind]. Kinds 0 to 3 read
 * a [VpnRuntimeState] flow:
 * - 0: the connection snapshot;
 * - 1: the Android protection status (always-on and lockdown);
 * - 2: the connection phase;
 * - 3: the connection intent.
 * Kind 5 passes the values of any flow on unchanged (VpnManager.stateChanges: the phase changes).
 */
class ProjectedFlow<T>(
    private val source: Flow<*>,
    private val kind: Int,
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        source.collect { value ->
            @Suppress("UNCHECKED_CAST")
            collector.emit(project(value) as T)
        }
    }

    private fun project(value: Any?): Any? = when (kind) {
        0 -> (value as VpnRuntimeState).connection
        1 -> (value as VpnRuntimeState).androidProtection
        2 -> (value as VpnRuntimeState).connection.phase
        3 -> (value as VpnRuntimeState).intent
        else -> value
    }
}
