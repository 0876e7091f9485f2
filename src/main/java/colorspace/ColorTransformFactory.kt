package colorspace

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.colorspace.ColorSpace
import androidx.compose.ui.graphics.colorspace.Connector
import androidx.compose.ui.graphics.colorspace.connect

/**
 * Java callers (graphics.Color.convert): Compose's ColorSpace.connect and
 * Connector.transformToColor have mangled JVM names (RenderIntent and Color parameters), so these
 * forward to them, taking a Color as its packed Long.
 */
object ColorTransformFactory {
    /** The connector from [source] to [destination] with the default (perceptual) intent. */
    @JvmStatic
    fun create(source: ColorSpace, destination: ColorSpace): Connector = source.connect(destination)

    /** The packed [color] converted through [connector]. */
    @JvmStatic
    fun apply(connector: Connector, color: Long): Long =
        connector.transformToColor(Color(color.toULong())).value.toLong()
}
