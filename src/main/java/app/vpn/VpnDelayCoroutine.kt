/*
 * Invoking it suspends the calling coroutine for the given milliseconds without blocking a thread.
 */
package app.vpn

import kotlinx.coroutines.delay

class VpnDelayCoroutine {
    suspend operator fun invoke(delayMillis: Long) {
        delay(delayMillis)
    }
}
