package app.ui.vpn

import app.dns.filter.ConnectionPhase
import app.dns.filter.SafeErrorException
import app.dns.filter.VpnLocation
import kotlinx.coroutines.CoroutineScope

private class ConnectSessionJob(
    private val manager: VpnViewModel,
    private val account: VpnLocation,
    private val state: VpnUiState,
    private val mode: Int,
) {
    suspend fun invoke(scope: CoroutineScope){
        // Mode 0 starts with the current settings; any other mode reconnects to the given location.
        if (mode == 0) {
            manager.startVpnIfPermittedOrFail(account, state.settings)
            return
        } else {
            // The phase comes from the state passed in, read before the restart request below is
            // emitted.
            val phase = state.connection
            val vpn = manager.dependencies.tunnel
            vpn.emitEvent(UiStateReducer.ConnectRequested(forceRestart = true, account = account))
            // Only a tunnel that is up or still starting is reconnected; otherwise the request
            // event alone is sent.
            if (phase.phase in VpnViewModel.Companion.activeStates ||
                phase.phase in setOf(
                    ConnectionPhase.WAITING_FOR_PERMISSION,
                    ConnectionPhase.PREPARING,
                    ConnectionPhase.CONNECTING,
                )
            ) {
                try {
                    val v = manager.dependencies.vpn
                    // The settings sent carry the new location's id as the selected one.
                    v.connect(
                        account = account,
                        settings = state.settings.copy(selectedLocationId = account.id),
                    )
                } catch (ex: SafeErrorException) {
                    // On a failed connect the error is reported and the screen is left as it is.
                    manager.handleError(ex.safeError)
                    return
                }
                manager.screen.value = Screen.HOME
            } else {
                manager.screen.value = Screen.HOME
            }
        }
    }
}
