@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package animation

import androidx.compose.animation.core.durationScale
import kotlinx.coroutines.CoroutineScope

/**
 * InfiniteTransition's `snapshotFlow { coroutineContext.durationScale }` block (the shrunk build's
 * lambda class, kind 16): the animation duration scale of [scope]'s context. [kind] mirrors the
 * call site.
 */
class DurationScaleReader(kind: Int, private val scope: CoroutineScope) : () -> Float {
    override fun invoke(): Float = scope.coroutineContext.durationScale
}
