/*
 * Runs one sheet movement chosen by state when invoked: 0 and unknown values hide, 1 and 3
 * partially expand, 2 animates to the partial or full anchor, and 4 expands at the last drag
 * velocity.
 */
package app.sheet

import androidx.compose.material3.internal.animateTo
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.ExperimentalMaterial3Api
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
class SheetExpandCoroutine(
    private val sheet: SheetState,
    private val state: Int,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        when (state) {
            0 -> sheet.hide()
            1 -> sheet.partialExpand()
            2 -> {
                // Prefer the partially expanded position when the sheet has that anchor
                val anchors = sheet.anchoredDraggableState.anchors
                // Example: a sheet with no PartiallyExpanded anchor goes straight to Expanded.
                val target = if (!anchors.hasAnchorFor(SheetValue.PartiallyExpanded)) {
                    SheetValue.Expanded
                } else {
                    SheetValue.PartiallyExpanded
                }
                sheet.animateTo(target)
            }
            3 -> sheet.partialExpand()
            4 -> {
                val draggableState = sheet.anchoredDraggableState
                // Reusing the last drag velocity lets the expansion keep the speed of the gesture
                // that just ended.
                val velocity = draggableState.lastVelocity
                draggableState.animateTo(SheetValue.Expanded, velocity)
            }
            else -> sheet.hide()
        }
    }
}
