package graphics

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.toAndroidBlendMode

/**
 * Java callers (BlendModeApplier): Compose's BlendMode.toAndroidBlendMode has a mangled JVM name
 * (BlendMode is a value class), so this forwards to it, taking the BlendMode as its Int.
 */
object ColorConversions {
    @JvmStatic
    fun toBlendMode(mode: Int): android.graphics.BlendMode = BlendMode(mode).toAndroidBlendMode()
}
