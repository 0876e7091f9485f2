/*
 * Connects the VPN to a chosen location. Mode 0 hands straight to connectToServer. Any other mode
 * first emits a settings update built from the location. It then calls the VPN connect directly,
 * but only when the connection is active or still being set up. In every case except a caught
 * SafeErrorException, it then goes to HOME.
 */
package app.ui.vpn

import app.dns.filter.AppSettings
import app.dns.filter.ConnectionPhase
import app.dns.filter.SafeErrorException
import app.dns.filter.VpnLocation
import kotlinx.coroutines.CoroutineScope

internal class ConnectSessionJob(
    private val manager: VpnViewModel,
    private val account: VpnLocation,
    private val state: UiState,
    private val mode: Int,
) {
    suspend fun invoke(scope: CoroutineScope){
        // Mode 0 starts with the current settings; any other mode reconnects to the given location.
        if (mode == 0) {
            manager.connectToServer(account, state.settings)
            return
        } else {
            // The phase comes from the state snapshot passed in. It is not re-read after the
            // settings event below.
            val phase = state.connection
            val vpn = manager.dependencies.settings
            // This is emitted before the phase check, so it goes out whether or not a reconnect
            // follows.
            vpn.emitEvent(UiStateReducer(1, account) as (AppSettings) -> AppSettings)
            if (phase.phase in VpnViewModel.Companion.activeStates ||
                phase.phase in setOf(
                    ConnectionPhase.WAITING_FOR_PERMISSION,
                    ConnectionPhase.PREPARING,
                    ConnectionPhase.CONNECTING,
                )
            ) {
                try {
                    val v = manager.dependencies.vpn
                    // The settings passed are a copy carrying the chosen location's id as
                    // preferredLocationId.
                    v.connect(
                        location = account,
                        settings = state.settings.copy(preferredLocationId = account.id),
                    )
                } catch (ex: SafeErrorException) {
                    manager.handleError(ex.safeError)
                    // Returning here skips the HOME navigation, so the user stays on the current
                    // screen after the error is handled.
                    return
                }
                manager.screenState.value = Screen.HOME
            } else {
                // No tunnel is started in this branch; only navigation happens.
                manager.screenState.value = Screen.HOME
            }
        }
    }
}
