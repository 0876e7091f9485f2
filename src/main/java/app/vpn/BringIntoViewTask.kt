@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(ExperimentalFoundationApi::class)

package app.vpn

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.BringIntoViewSpec
import androidx.compose.foundation.gestures.ContentInViewNode
import androidx.compose.foundation.gestures.NestedScrollScope
import androidx.compose.foundation.gestures.UpdatableAnimationState
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import kotlin.coroutines.Continuation
import kotlin.math.absoluteValue
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel

/**
 * The scroll block of ContentInViewNode.launchAnimation (the shrunk build's lambda class, kind 6):
 * animates the scroll delta that brings the pending requests into view down to zero, scrolling by
 * each frame's step, and completes the requests that became visible after each frame. It reads the
 * node's private state, as the library's own lambda does; nothing in the app builds it
 * (VpnServiceTask kind 9 is not created). [completion] and [kind] mirror the call site.
 */
internal class BringIntoViewTask(
    private val animationState: UpdatableAnimationState,
    private val node: ContentInViewNode,
    private val bringIntoViewSpec: BringIntoViewSpec,
    private val animationJob: Job,
    completion: Continuation<*>?,
    kind: Int,
) : suspend (NestedScrollScope) -> Unit {
    override suspend fun invoke(scroll: NestedScrollScope) {
        animationState.value = node.calculateScrollDelta(bringIntoViewSpec)
        animationState.animateToZero(
            beforeFrame = { delta ->
                // reverseDirection is the opposite of what the scroll modifiers pass in.
                val scrollMultiplier = if (node.reverseDirection) 1f else -1f
                val adjustedDelta = scrollMultiplier * delta
                val consumedScroll = with(node.scrollingLogic) {
                    scrollMultiplier *
                        scroll.scrollBy(adjustedDelta.toOffset().reverseIfNeeded(), NestedScrollSource.UserInput)
                            .reverseIfNeeded()
                            .toFloat()
                }
                // A scroll that is not fully consumed would never be, so the animation stops here
                // instead of asking for it forever.
                if (consumedScroll.absoluteValue < delta.absoluteValue) {
                    animationJob.cancel(
                        "Scroll animation cancelled because scroll was not consumed " +
                            "(${consumedScroll.absoluteValue} < ${delta.absoluteValue})",
                    )
                }
            },
            afterFrame = {
                // Requests that this frame's scroll made fully visible are completed.
                node.bringIntoViewRequests.resumeAndRemoveWhile { bounds ->
                    bounds == null || with(node) { bounds.isMaxVisible() }
                }
                if (node.trackingFocusedChild && node.getFocusedChildBounds()?.let { with(node) { it.isMaxVisible() } } == true) {
                    node.trackingFocusedChild = false
                }
                // The target is computed again, taking resizes and new or removed requests into account.
                animationState.value = node.calculateScrollDelta(bringIntoViewSpec)
            },
        )
    }
}
