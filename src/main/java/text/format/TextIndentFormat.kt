package text.format

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType

/**
 * Java cannot call TextUnit's equals/toString for a packed long (their JVM names are mangled, from
 * the inline value class), so TextIndent keeps calling these and they forward to the real ones.
 */
object TextIndentFormat {
    /** The TextUnit types, in the order of their packed type bits. */
    @JvmField
    val entries: Array<TextUnitType> = arrayOf(TextUnitType.Unspecified, TextUnitType.Sp, TextUnitType.Em)

    @JvmStatic
    fun isSameFormat(a: Long, b: Long): Boolean = TextUnit(a) == TextUnit(b)

    @JvmStatic
    fun format(value: Long): String = TextUnit(value).toString()
}
