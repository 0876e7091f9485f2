package app.vpn

import core.AppComponents
import com.velnovel.sornvpn.vpn.SornVpnService

class VpnRecoveryTask(
    private val service: SornVpnService,
    private val delayMillis: Long?,
    private val variant: Int,
) {
    suspend fun run() {
        when (variant) {
            0 -> SornVpnService.recover(service, delayMillis!!, true)
            1 -> {
                if (AppComponents.controller.getPlanIfCurrent(delayMillis!!) != null) {
                    service.applyRecovery(delayMillis)
                }
            }
            else -> SornVpnService.recover(service, delayMillis!!, false)
        }
    }
}
