package e0

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role

/**
 * Semantics blocks the shrinker merged into one class, chosen by [kind]:
 * - 5: an image described by [value] (a String), as foundation's `Image` does.
 */
class k_2(private val kind: Int, private val value: Any?) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        when (kind) {
            5 -> {
                receiver.contentDescription = value as String
                receiver.role = Role.Image
            }
            else -> throw IllegalArgumentException("Unknown semantics kind $kind")
        }
    }
}
