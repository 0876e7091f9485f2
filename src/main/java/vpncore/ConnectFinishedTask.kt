package vpncore

import com.velnovel.sornvpn.vpn.SornVpnService

/** Called by an engine once its tunnel is up: the blocking guard is no longer needed. */
class ConnectFinishedTask(private val service: SornVpnService) : () -> Unit {
    override fun invoke() {
        service.releaseGuard()
    }
}
