package geometry

import androidx.compose.ui.geometry.Size

/**
 * Java cannot call Size's width and height (their JVM names are mangled, from the Size value
 * class), so the touch-slop lines keep calling SizeMath and these forward to the real members,
 * taking a Size as its packed Long.
 */
object SizeMath {
    @JvmStatic
    fun getWidth(size: Long): Float = Size(size).width

    @JvmStatic
    fun getHeight(size: Long): Float = Size(size).height
}
