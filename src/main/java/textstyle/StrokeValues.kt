package textstyle

import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Stroke

/**
 * Java callers (StrokeStyleSpan): Stroke's join and cap getters have mangled JVM names
 * (StrokeJoin and StrokeCap are value classes), so these give them as the Int codes the span
 * switches on.
 */
object StrokeValues {
    /** Miter 0, Round 1, Bevel 2. */
    @JvmStatic
    fun join(stroke: Stroke): Int = when (stroke.join) {
        StrokeJoin.Round -> 1
        StrokeJoin.Bevel -> 2
        else -> 0
    }

    /** Butt 0, Round 1, Square 2. */
    @JvmStatic
    fun cap(stroke: Stroke): Int = when (stroke.cap) {
        StrokeCap.Round -> 1
        StrokeCap.Square -> 2
        else -> 0
    }
}
