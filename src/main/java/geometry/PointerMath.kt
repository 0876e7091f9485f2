package geometry

import androidx.compose.ui.geometry.Offset

/**
 * Java cannot call Offset's x, y and minus (their JVM names are mangled, from the Offset value
 * class), so the pointer lines keep calling PointerMath and these forward to the real members,
 * taking and returning an Offset as its packed Long.
 */
object PointerMath {
    @JvmStatic
    fun getX(offset: Long): Float = Offset(offset).x

    @JvmStatic
    fun getY(offset: Long): Float = Offset(offset).y

    @JvmStatic
    fun subtract(a: Long, b: Long): Long = (Offset(a) - Offset(b)).packedValue
}
