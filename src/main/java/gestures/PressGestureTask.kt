@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package gestures

import androidx.compose.foundation.gestures.PressGestureScopeImpl
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * One gesture of detectTapAndPress, the [block] it hands to awaitEachGesture: the first down goes
 * to [onPress] in [pressScope], and an up to [onTap]; a cancelled gesture cancels the press.
 * [completion] mirrors the call site; nothing in the app builds it (VpnServiceTask kind 10 is not
 * created).
 */
internal class PressGestureTask(
    private val scope: CoroutineScope,
    private val onPress: suspend Any?.(Any?) -> Unit,
    private val onTap: (Any?) -> Unit,
    private val pressScope: PressGestureScopeImpl,
    completion: Continuation<*>?,
) {
    /** A lambda, since the pointer event scope lets only its own lambdas wait for events. */
    val block: suspend AwaitPointerEventScope.() -> Unit = {
        scope.launch { pressScope.reset() }
        val down = awaitFirstDown().also { it.consume() }
        scope.launch { pressScope.onPress(down.position) }
        val up = waitForUpOrCancellation()
        if (up == null) {
            // The tap was cancelled.
            scope.launch { pressScope.cancel() }
        } else {
            up.consume()
            scope.launch { pressScope.release() }
            onTap(up.position)
        }
    }
}
