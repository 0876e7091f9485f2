package app.ui

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.MotionDurationScale

/**
 * The animation duration scale of a window's recomposer, kept equal to the system's animator
 * duration scale. Compose's own class for this (MotionDurationScaleImpl) is private to its file.
 */
class WindowDurationScale : MotionDurationScale {
    override var scaleFactor by mutableFloatStateOf(1f)
}
