package focus

import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.toAndroidFocusDirection

/**
 * Java cannot call toAndroidFocusDirection (its JVM name is mangled, from the FocusDirection value
 * class), so the focus-move line keeps calling FocusInterop and this forwards to the real function.
 */
object FocusInterop {
    @JvmStatic
    fun toAndroidDirection(direction: Int): Int? = FocusDirection(direction).toAndroidFocusDirection()
}
