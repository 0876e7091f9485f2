package vpncore

import com.velnovel.sornvpn.vpn.SornVpnService
import kotlinx.coroutines.CoroutineScope

/** Stops the service's VPN backend: kind 0 stops the tunnel, any other kind shuts it down for good. */
class BackendShutdownTask(
    private val service: SornVpnService,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 0) service.backend.stop() else service.backend.shutdown()
    }
}
