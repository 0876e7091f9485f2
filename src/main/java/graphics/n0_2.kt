package graphics

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

/** Java callers: Color's conversions, whose JVM names are mangled, on the packed Long. */
object n0_2 {
    /** The colour as an Android ARGB int. */
    @JvmStatic
    fun x(color: Long): Int = Color(color.toULong()).toArgb()
}
