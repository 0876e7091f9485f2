package app.sheet

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp

/**
 * Bridge for Java callers of the material3 progress indicators, whose JVM names are mangled (Color
 * and Dp parameters). The shrunk calls reorder the arguments and pass the composer in the middle, so
 * the composer comes in as a plain argument and the real function runs inside a composable lambda
 * invoked with it. Colors come in as their packed Long, sizes as plain floats (dp values); a set bit
 * in `default` (by the real parameter position) means "not given".
 */
@OptIn(ExperimentalMaterial3Api::class)
object b4_2 {
    private fun given(default: Int, position: Int) = default and (1 shl position) == 0

    private fun strokeCap(value: Int): StrokeCap = when (value) {
        1 -> StrokeCap.Round
        2 -> StrokeCap.Square
        else -> StrokeCap.Butt
    }

    private fun run(composer: Composer, changed: Int, content: @Composable () -> Unit) {
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, changed and 1)
    }

    /** Indeterminate `CircularProgressIndicator(modifier, color, strokeWidth, trackColor, strokeCap)`. */
    @JvmStatic
    fun a(strokeWidth: Float, strokeCap: Int, changed: Int, default: Int, color: Long, trackColor: Long, composer: Composer, modifier: Modifier?) =
        run(composer, changed) {
            CircularProgressIndicator(
                modifier = if (given(default, 0) && modifier != null) modifier else Modifier,
                color = if (given(default, 1)) Color(color.toULong()) else ProgressIndicatorDefaults.circularColor,
                strokeWidth = if (given(default, 2)) strokeWidth.dp else ProgressIndicatorDefaults.CircularStrokeWidth,
                trackColor = if (given(default, 3)) Color(trackColor.toULong()) else ProgressIndicatorDefaults.circularIndeterminateTrackColor,
                strokeCap = if (given(default, 4)) strokeCap(strokeCap) else ProgressIndicatorDefaults.CircularIndeterminateStrokeCap,
            )
        }

    /** Determinate `LinearProgressIndicator(progress, modifier)`; the shrunk call always leaves the rest at their defaults. */
    @JvmStatic
    fun b(progress: () -> Float, modifier: Modifier?, color: Long, trackColor: Long, strokeCap: Int, gapSize: Float, drawStopIndicator: Any?, composer: Composer, changed: Int) =
        run(composer, changed) {
            LinearProgressIndicator(progress = progress, modifier = modifier ?: Modifier)
        }

    /** Indeterminate `LinearProgressIndicator(modifier, color, trackColor, strokeCap, gapSize)`. */
    @JvmStatic
    fun c(gapSize: Float, strokeCap: Int, changed: Int, default: Int, color: Long, trackColor: Long, composer: Composer, modifier: Modifier?) =
        run(composer, changed) {
            LinearProgressIndicator(
                modifier = if (given(default, 0) && modifier != null) modifier else Modifier,
                color = if (given(default, 1)) Color(color.toULong()) else ProgressIndicatorDefaults.linearColor,
                trackColor = if (given(default, 2)) Color(trackColor.toULong()) else ProgressIndicatorDefaults.linearTrackColor,
                strokeCap = if (given(default, 3)) strokeCap(strokeCap) else ProgressIndicatorDefaults.LinearStrokeCap,
                gapSize = if (given(default, 4)) gapSize.dp else ProgressIndicatorDefaults.LinearIndicatorTrackGapSize,
            )
        }
}
