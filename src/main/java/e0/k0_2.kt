package e0

import androidx.compose.material3.ColorScheme

/**
 * Bridge for Java callers: the material3 `ColorScheme` colour getters have mangled JVM names (Color
 * return values, `getOnSurface-0d7_KjU`), so Java reads them here, each as its packed Long.
 */
object k0_2 {
    /** `colorScheme.onSurface` */
    @JvmStatic
    fun getOnSurface(scheme: ColorScheme): Long = scheme.onSurface.value.toLong()

    /** `colorScheme.onSurfaceVariant` */
    @JvmStatic
    fun getOnSurfaceVariant(scheme: ColorScheme): Long = scheme.onSurfaceVariant.value.toLong()

    /** `colorScheme.primary` */
    @JvmStatic
    fun getPrimary(scheme: ColorScheme): Long = scheme.primary.value.toLong()

    /** `colorScheme.surfaceVariant` */
    @JvmStatic
    fun getSurfaceVariant(scheme: ColorScheme): Long = scheme.surfaceVariant.value.toLong()

    /** `colorScheme.error` */
    @JvmStatic
    fun getError(scheme: ColorScheme): Long = scheme.error.value.toLong()
}
