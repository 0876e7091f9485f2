@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.account.sync

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlin.coroutines.coroutineContext

/**
 * Flow whose behaviour is selected by [kind]: 0 forwards a [ProjectedFlow], 1 emits [source]
 * once, anything else runs [source] as a flow block on a [SafeCollector].
 */
class FlowAdapter(
    private val kind: Int,
    private val source: Any,
) : Flow<Any?> {
    /**
     * Block flows always take the SafeCollector path (kind 2).
     */
    constructor(block: suspend FlowCollector<Any?>.() -> Unit) : this(2, block)

    override suspend fun collect(collector: FlowCollector<Any?>) {
        if (kind == 0) {
            (source as ProjectedFlow<Any?>).collect(collector)
            return
        }
        if (kind == 1) {
            collector.emit(source)
            return
        }
        // SafeCollector checks that emissions stay in the collecting context.
        val descriptor = SafeCollector(collector, coroutineContext)
        try {
            @Suppress("UNCHECKED_CAST")
            (source as suspend FlowCollector<Any?>.() -> Unit).invoke(descriptor)
        } finally {
            // In finally so the intercepted continuation is released even when the block throws.
            descriptor.releaseIntercepted()
        }
    }
}
