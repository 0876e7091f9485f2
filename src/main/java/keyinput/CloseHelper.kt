package keyinput

import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type

/**
 * Java cannot call KeyEvent.type (its JVM name is mangled, from the KeyEvent value class), so the
 * key-handling line keeps calling CloseHelper.eventType and this forwards to the real property.
 * The result is KeyEventType's packed int (1 = KeyUp, 2 = KeyDown).
 */
object CloseHelper {
    @JvmStatic
    fun eventType(keyEvent: android.view.KeyEvent): Int = when (KeyEvent(keyEvent).type) {
        KeyEventType.KeyDown -> 2
        KeyEventType.KeyUp -> 1
        else -> 0
    }
}
