package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Bridge for Java callers of the size modifiers, whose JVM names are mangled (Dp parameters).
 * Sizes come in as plain floats (dp values).
 */
object c_2 {
    /** `modifier.height(height.dp)` */
    @JvmStatic
    fun b(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)

    /** `modifier.heightIn(min = min.dp)`; the shrunk call passes the default max and its mask. */
    @JvmStatic
    fun d(modifier: Modifier, min: Float, max: Float, mask: Int): Modifier = modifier.heightIn(min = min.dp)

    /** `modifier.size(size.dp)` */
    @JvmStatic
    fun h(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)

    /** `modifier.sizeIn(minWidth.dp, minHeight.dp)`; the shrunk call passes the default maxWidth and its mask. */
    @JvmStatic
    fun k(modifier: Modifier, minWidth: Float, minHeight: Float, maxWidth: Float, mask: Int): Modifier =
        modifier.sizeIn(minWidth = minWidth.dp, minHeight = minHeight.dp)
}
