package app.vpn

import core.AppComponents
import com.velnovel.sornvpn.vpn.SornVpnService
import kotlinx.coroutines.CoroutineScope

internal class ServiceStartWorker(
    private val service: SornVpnService,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    // Kind 0 collects the shared state flow, which never completes; any other
    // kind collects the backend's plan flow.
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 0) {
            AppComponents.state.collect(VpnStateCollector(service, 0))
        } else {
            // Every nonzero kind reaches the collector as 1, not as its own value.
            service.backend.planFlow.collect(VpnStateCollector(service, 1))
        }
    }
}
