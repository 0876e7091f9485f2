package app.dispatch

import kotlinx.coroutines.flow.FlowCollector

/**
 * The collector FlowStepAdapter puts in front of a downstream collector, one [mode] per flow
 * step the shrinker merged (1, 2, 3, 5, 6, 7). Each value is forwarded to [downstream] unchanged.
 */
class StepCollector(
    private val downstream: FlowCollector<Any?>,
    private val mode: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = downstream.emit(value)

    /** The same as [emit], under the name the resume frames call. */
    suspend fun collect(value: Any?) = emit(value)
}
