/*
 * Wraps one deferred VPN recovery action as a suspend function of a CoroutineScope. variant
 * chooses which action runs on the service, and delayMillis is always passed to it as the
 * argument.
 */
package app.vpn

import core.AppComponents
import com.velnovel.sornvpn.vpn.SornVpnService
import kotlinx.coroutines.CoroutineScope

class VpnRecoveryTask(
    private val service: SornVpnService,
    private val delayMillis: Long?,
    private val variant: Int,
) : suspend (CoroutineScope) -> Unit {
    // 0: a forced rotation retry, 1: start the switched generation, else: a scheduled rotation.
    override suspend fun invoke(scope: CoroutineScope) {
        when (variant) {
            0 -> service.rotateLocation(delayMillis!!, true)
            1 -> {
                // The tunnel starts only if the controller still reports a current plan for that
                // value; a null delayMillis throws at !!.
                if (AppComponents.controller.getPlanIfCurrent(delayMillis!!) != null) {
                    service.startTunnelLocked(delayMillis)
                }
            }
            else -> service.rotateLocation(delayMillis!!, false)
        }
    }
}
