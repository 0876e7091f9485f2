package w

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/**
 * Bridge for Java callers of `RoundedCornerShape(size: Dp)`, whose JVM name is mangled (Dp
 * parameter). The corner size comes in as a plain float (dp value).
 */
object e_2 {
    /** `RoundedCornerShape(size.dp)` */
    @JvmStatic
    fun a(size: Float): RoundedCornerShape = RoundedCornerShape(size.dp)
}
