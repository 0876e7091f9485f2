package app.ui.vpn

import app.dns.filter.VpnLocation
import app.vpn.ConnectionMode
import app.vpn.TunnelEvent
import kotlinx.coroutines.CoroutineScope

private class RequestSessionJob(
    private val viewModel: VpnViewModel,
    private val location: VpnLocation,
    private val token: String,
    private val mode: Int,
) {
    suspend fun invoke(scope: CoroutineScope){
        val tunnel = viewModel.dependencies.tunnel
        // Mode 0 asks for MODE_1, any other value for MODE_2, with the same token.
        tunnel.emitEvent(
            if (mode == 0) TunnelEvent.ModeRequested(ConnectionMode.MODE_1, token)
            else TunnelEvent.ModeRequested(ConnectionMode.MODE_2, token),
        )
        // Settings are read after the mode request is emitted.
        val settings = viewModel.dependencies.tunnel.fetchActiveMode()
        // The screen goes home only when the start returns true.
        if (viewModel.startVpnIfPermittedOrFail(location, settings)) {
            viewModel.screen.value = Screen.HOME
        }
    }
}
