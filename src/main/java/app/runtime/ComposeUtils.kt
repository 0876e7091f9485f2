package app.runtime

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater

/**
 * Java cannot call Updater.set (its JVM name is set-impl, from the inline value class), so the
 * node-setting lines keep calling ComposeUtils.set and this forwards to the real function.
 */
object ComposeUtils {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun set(composer: Composer, value: Any?, block: Function2<*, *, Unit>) {
        Updater<Any?>(composer).set(value, block as Any?.(Any?) -> Unit)
    }
}
