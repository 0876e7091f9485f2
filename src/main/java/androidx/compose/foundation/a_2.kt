package androidx.compose.foundation

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

/**
 * Bridge for Java callers of `Modifier.clickable`, whose JVM name is mangled (Role parameter).
 * The shrunk call passes the `$default` mask: bit 1 = enabled left out (true), bit 2 = onClickLabel
 * left out (null), bit 4 = role left out (null).
 */
object a_2 {
    @JvmStatic
    @JvmName("d")
    fun d(modifier: Modifier, enabled: Boolean, onClickLabel: String?, role: Role?, onClick: () -> Unit, mask: Int): Modifier =
        modifier.clickable(
            enabled = if (mask and 1 != 0) true else enabled,
            onClickLabel = if (mask and 2 != 0) null else onClickLabel,
            role = if (mask and 4 != 0) null else role,
            onClick = onClick,
        )
}
