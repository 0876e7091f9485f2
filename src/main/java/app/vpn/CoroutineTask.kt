package app.vpn

import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.ProduceStateScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

/**
 * Blocks that DnsFilterCoroutine runs in a scope; kind picks one:
 * 13 runs [first], a recomposer block, with [second], the parent frame clock;
 * 20 (any other kind) collects [second], a flow, into [third], a produceState scope, switching to
 * [first], a coroutine context, unless it is empty (as collectAsStateWithLifecycle does).
 */
class CoroutineTask private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
) : suspend (CoroutineScope) -> Unit {
    constructor(first: Any?, second: Any?, third: Any?, completion: Continuation<*>?, kind: Int) : this(kind, first, second, third)

    constructor(first: Any?, second: Any?, completion: Continuation<*>?, kind: Int) : this(kind, first, second, null)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            13 -> (first as suspend CoroutineScope.(MonotonicFrameClock) -> Unit).invoke(scope, second as MonotonicFrameClock)
            else -> {
                val context = first as CoroutineContext
                val flow = second as Flow<Any?>
                val producer = third as ProduceStateScope<Any?>
                if (context == EmptyCoroutineContext) {
                    flow.collect { producer.value = it }
                } else {
                    withContext(context) { flow.collect { producer.value = it } }
                }
            }
        }
    }
}
