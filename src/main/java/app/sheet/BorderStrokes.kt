package app.sheet

import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Bridge for Java callers of `BorderStroke(width: Dp, color: Color)`, whose JVM name is mangled (Dp
 * and Color parameters). The width comes in as a plain float (dp value), the colour as its packed Long.
 */
object BorderStrokes {
    /** `BorderStroke(width.dp, Color(color))`: a solid border. */
    @JvmStatic
    fun solid(width: Float, color: Long): BorderStroke = BorderStroke(width.dp, Color(color.toULong()))
}
