package detect

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.ui.input.pointer.PointerInputScope
import gestures.PressGestureTask

/** The gesture loop under the name the shrunk build's gesture code calls: awaitEachGesture. */
internal object GestureLoop {
    /** Runs [task]'s gesture on [scope] again and again, waiting for all pointers to lift in between. */
    suspend fun awaitGestures(scope: PointerInputScope, task: PressGestureTask) {
        scope.awaitEachGesture(task.block)
    }
}
