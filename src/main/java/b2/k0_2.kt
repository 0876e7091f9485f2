package b2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

/**
 * Java callers of TextStyle.copy (its JVM name is mangled). The arguments come as the shrunk call
 * passes them: the style, the colour as its Long, the font size as its Long, the font weight, four
 * more slots, and the default mask of the real copy (a set bit means "keep the style's value").
 * The callers only ever change the colour (bit 0) or the font weight (bit 2); the font size and
 * the four extra slots are always left at the style's values.
 */
object k0_2 {
    @JvmStatic
    fun a(
        style: TextStyle,
        color: Long,
        fontSize: Long,
        fontWeight: FontWeight?,
        slot4: Any?,
        slot5: Long,
        slot6: Long,
        slot7: Any?,
        mask: Int,
    ): TextStyle = style.copy(
        color = if (mask and 1 == 0) Color(color.toULong()) else style.color,
        fontWeight = if (mask and 4 == 0) fontWeight else style.fontWeight,
    )
}
