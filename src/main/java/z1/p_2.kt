package z1

import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey

/**
 * Java callers: semantics keys read as fields, and the value-class values they set, boxed
 * (LiveRegionMode is an inline class that Java cannot construct).
 */
object p_2 {
    /** SemanticsProperties.LiveRegion. */
    @JvmField
    val j: SemanticsPropertyKey<LiveRegionMode> = SemanticsProperties.LiveRegion

    /** LiveRegionMode.Polite, boxed: changes are announced when the reader is idle. */
    @JvmStatic
    fun polite(): Any = LiveRegionMode.Polite
}
