package graphics

import androidx.compose.ui.graphics.Color

/**
 * Bridge for Java callers of `Color.copy(alpha = ...)` and `Color.alpha`, whose JVM names are
 * mangled (Color is a value class). Colours come in and go out as their packed Long.
 */
object x_2 {
    /** `Color(color).copy(alpha = alpha)` */
    @JvmStatic
    fun b(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()

    /** `Color(color).alpha` */
    @JvmStatic
    fun d(color: Long): Float = Color(color.toULong()).alpha
}
