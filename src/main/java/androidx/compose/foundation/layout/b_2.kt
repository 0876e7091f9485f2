package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Bridge for Java callers of the padding modifiers, whose JVM names are mangled (Dp parameters).
 * Paddings come in as plain floats (dp values) with the shrunk `$default` masks: a set bit means
 * "not given", so that side keeps its default of 0.
 */
object b_2 {
    /** `PaddingValues(all.dp)` */
    @JvmStatic
    fun b(all: Float): PaddingValues = PaddingValues(all.dp)

    /** `modifier.padding(all.dp)` */
    @JvmStatic
    fun e(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

    /** `modifier.padding(horizontal, vertical)`; mask bit 1 = horizontal left out, bit 2 = vertical. */
    @JvmStatic
    fun g(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int): Modifier =
        modifier.padding(
            horizontal = if (mask and 1 != 0) 0.dp else horizontal.dp,
            vertical = if (mask and 2 != 0) 0.dp else vertical.dp,
        )

    /** `modifier.padding(start, top, end, bottom)`; mask bits 1, 2, 4, 8 leave out start, top, end, bottom. */
    @JvmStatic
    fun h(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier =
        modifier.padding(
            start = if (mask and 1 != 0) 0.dp else start.dp,
            top = if (mask and 2 != 0) 0.dp else top.dp,
            end = if (mask and 4 != 0) 0.dp else end.dp,
            bottom = if (mask and 8 != 0) 0.dp else bottom.dp,
        )
}
