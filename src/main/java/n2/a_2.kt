package n2

import androidx.compose.ui.unit.Constraints

/**
 * Java cannot read Constraints.maxHeight (its JVM name is mangled, from the Constraints value
 * class), so the intrinsic-size line keeps calling a_2.g and this forwards to the real property.
 */
object a_2 {
    @JvmStatic
    fun g(constraints: Long): Int = Constraints(constraints).maxHeight
}
