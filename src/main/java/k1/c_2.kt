package k1

import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.constrain
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.constrainWidth
import androidx.compose.ui.unit.offset

/**
 * Java callers of the ui-unit Constraints helpers, whose JVM names are mangled. Constraints are
 * passed as their packed Long (and come back as one on the JVM).
 */
object c_2 {
    /** Constraints.offset(horizontal, vertical). */
    @JvmStatic
    @JvmName("I")
    fun I(horizontal: Int, vertical: Int, constraints: Long): Constraints =
        Constraints(constraints).offset(horizontal, vertical)

    /** Constraints.constrainWidth(width). */
    @JvmStatic
    fun t(constraints: Long, width: Int): Int = Constraints(constraints).constrainWidth(width)

    /** Constraints.constrainHeight(height). */
    @JvmStatic
    fun s(constraints: Long, height: Int): Int = Constraints(constraints).constrainHeight(height)

    /** Constraints.constrain(other). */
    @JvmStatic
    @JvmName("r")
    fun r(constraints: Long, other: Long): Constraints = Constraints(constraints).constrain(Constraints(other))
}
