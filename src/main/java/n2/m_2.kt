package n2

import androidx.compose.ui.unit.TextUnit

/** Java callers: TextUnit's members, whose JVM names are mangled, on the packed Long. */
object m_2 {
    /** The unit type's packed value: 0x1_0000_0000 for sp, 0x2_0000_0000 for em, 0 unspecified. */
    @JvmStatic
    fun b(size: Long): Long = TextUnit(size).type.type

    /** The number without its unit. */
    @JvmStatic
    fun c(size: Long): Float = TextUnit(size).value
}
