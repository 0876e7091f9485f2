package app.sheet

import androidx.compose.material3.ButtonColors
import androidx.compose.ui.graphics.Color

/**
 * Bridge for Java callers of material3 `ButtonColors`, whose constructor and colour getters have
 * mangled JVM names (Color parameters and return values). Colours go in and out as packed Longs.
 */
object ButtonColorValues {
    /** `ButtonColors(containerColor, contentColor, disabledContainerColor, disabledContentColor)` */
    @JvmStatic
    fun of(container: Long, content: Long, disabledContainer: Long, disabledContent: Long): ButtonColors =
        ButtonColors(Color(container.toULong()), Color(content.toULong()), Color(disabledContainer.toULong()), Color(disabledContent.toULong()))

    /** `colors.containerColor` */
    @JvmStatic
    fun container(colors: ButtonColors): Long = colors.containerColor.value.toLong()

    /** `colors.contentColor` */
    @JvmStatic
    fun content(colors: ButtonColors): Long = colors.contentColor.value.toLong()

    /** `colors.disabledContainerColor` */
    @JvmStatic
    fun disabledContainer(colors: ButtonColors): Long = colors.disabledContainerColor.value.toLong()

    /** `colors.disabledContentColor` */
    @JvmStatic
    fun disabledContent(colors: ButtonColors): Long = colors.disabledContentColor.value.toLong()
}
