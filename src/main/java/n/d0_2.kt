package n

import androidx.compose.ui.layout.MeasurePolicy

/**
 * The measure policy of an image's layout node (foundation's `Image`): no children, and the node
 * takes the smallest size its constraints allow, leaving the size to the paint modifier.
 */
object d0_2 {
    @JvmField
    val a: MeasurePolicy = MeasurePolicy { _, constraints ->
        layout(constraints.minWidth, constraints.minHeight) {}
    }
}
