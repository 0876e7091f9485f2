package animation

import kotlin.coroutines.Continuation

/**
 * InfiniteTransition's `first { it > 0f }` predicate: true once the duration scale is positive.
 * [kind] and [completion] mirror the call site.
 */
class ScalePredicate(kind: Int, completion: Continuation<*>?) : suspend (Float) -> Boolean {
    override suspend fun invoke(scale: Float): Boolean = scale > 0f
}
