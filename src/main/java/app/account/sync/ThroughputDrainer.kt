/*
 * Cancels the native session, then polls release every 25 ms until it returns zero.
 */
package app.account.sync

import com.velnovel.sornvpn.vpn.SornThroughputNative
import kotlinx.coroutines.delay

internal class ThroughputDrainer(private val sessionId: Int) {
    suspend fun drain() {
        SornThroughputNative.instance.cancel(sessionId)
        while (SornThroughputNative.instance.release(sessionId) != 0) {
            delay(25)
        }
    }
}
