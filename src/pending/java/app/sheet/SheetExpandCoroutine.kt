package app.sheet

import androidx.compose.material3.internal.a_2
import kotlinx.coroutines.CoroutineScope

/**
 * Runs one sheet movement chosen by state. Values outside 0–4 hide the sheet, the same as 0.
 */
class SheetExpandCoroutine(
    private val sheet: SheetStateHolder,
    private val state: Int,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        when (state) {
            0 -> sheet.hide()
            1 -> sheet.partialExpand()
            2 -> {
                // Prefer the partially expanded position when the sheet has that anchor
                val anchors = sheet.draggableState.anchors.anchorMap
                // Falls back to Expanded when the anchor map has no partially expanded entry.
                val target = if (!anchors.containsKey(SheetPosition.PartiallyExpanded)) {
                    SheetPosition.Expanded
                } else {
                    SheetPosition.PartiallyExpanded
                }
                sheet.animateTo(target)
            }
            3 -> sheet.partialExpand()
            4 -> {
                val draggableState = sheet.draggableState
                // Reuses the last drag velocity so the settle continues the user's fling.
                val velocity = draggableState.lastVelocity.floatValue
                a_2.b(draggableState, SheetPosition.Expanded, velocity)
            }
            else -> sheet.hide()
        }
    }
}
