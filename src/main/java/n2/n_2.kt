package n2

import androidx.compose.ui.unit.TextUnitType

/** Java callers: TextUnitType equality on packed values (its equals is mangled). */
object n_2 {
    @JvmStatic
    fun a(type: Long, other: Long): Boolean = TextUnitType(type) == TextUnitType(other)
}
