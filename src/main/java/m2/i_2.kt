package m2

import androidx.compose.ui.text.style.TextAlign

/**
 * Java cannot call TextAlign.Center (its JVM name is mangled, from the TextAlign value class), so
 * the Text lines keep calling i_2.getCenter() and this returns the real value as its Int.
 */
object i_2 {
    @JvmStatic
    fun getCenter(): Int = TextAlign.Center.value
}
