@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package animation

import androidx.compose.animation.core.AnimationConstants
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.durationScale
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * The frame callback of InfiniteTransition.run (the shrunk build's lambda class, kind 1): on each
 * frame it restarts the transition's clock when the duration scale changed, then moves every
 * animation to the scaled play time, or to its end when the scale is 0. [toolingOverride] is the
 * tooling's clock, when one is set; [durationScale] is shared with the loop that calls this.
 * It reads InfiniteTransition's private state, as the library's own lambda does; nothing in the
 * app builds it (VpnServiceTask kind 6 is not created).
 */
class FrameTick(
    private val toolingOverride: MutableState<*>,
    private val transition: InfiniteTransition,
    private val durationScale: Ref.FloatRef,
    private val scope: CoroutineScope,
    kind: Int,
) : (Long) -> Unit {
    override fun invoke(frameTimeNanos: Long) {
        @Suppress("UNCHECKED_CAST")
        val currentTimeNanos = (toolingOverride.value as State<Long>?)?.value ?: frameTimeNanos
        val scale = scope.coroutineContext.durationScale
        if (transition.startTimeNanos == AnimationConstants.UnspecifiedTime || durationScale.element != scale) {
            transition.startTimeNanos = frameTimeNanos
            transition._animations.forEach { it.reset() }
            durationScale.element = scale
        }
        if (durationScale.element == 0f) {
            transition._animations.forEach { it.skipToEnd() }
        } else {
            transition.onFrame(((currentTimeNanos - transition.startTimeNanos) / durationScale.element).toLong())
        }
    }
}
