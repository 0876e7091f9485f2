package app.vpn

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The shrunk build's lambda class (kind 5) that runs [block] in the scope it is invoked with;
 * VpnServiceTask kind 3 runs it under its mutex. [completion] and [kind] mirror the call site.
 */
class BlockTask(
    private val block: suspend CoroutineScope.() -> Unit,
    completion: Continuation<*>?,
    kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.block()
}
