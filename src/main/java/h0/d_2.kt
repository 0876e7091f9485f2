package h0

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater

/**
 * Java cannot call Updater.set (its JVM name is set-impl, from the inline value class), so the
 * node-setting lines keep calling d_2.O and this forwards to the real function.
 */
object d_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun O(composer: Composer, value: Any?, block: Function2<*, *, Unit>) {
        Updater<Any?>(composer).set(value, block as Any?.(Any?) -> Unit)
    }
}
