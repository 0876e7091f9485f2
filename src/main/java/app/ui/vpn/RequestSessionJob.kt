/*
 * Stores the token through a ProfileFieldMapper settings event (tag 1 for mode 0, otherwise 2). It
 * then connects using settings fetched afterwards, and moves to HOME only when connectToServer
 * reports true.
 */
package app.ui.vpn

import app.dns.filter.VpnLocation
import app.dns.filter.AppSettings
import app.vpn.ProfileFieldMapper
import kotlinx.coroutines.CoroutineScope

internal class RequestSessionJob(
    private val viewModel: VpnViewModel,
    private val location: VpnLocation,
    private val token: String,
    private val mode: Int,
) {
    suspend fun invoke(scope: CoroutineScope){
        val tunnel = viewModel.dependencies.settings
        tunnel.emitEvent(
            (if (mode == 0) ProfileFieldMapper(1, token)
            else ProfileFieldMapper(2, token)) as (AppSettings) -> AppSettings,
        )
        // Fetched after the event is emitted rather than taken from an earlier snapshot.
        val settings = viewModel.dependencies.settings.fetchActiveMode()
        if (viewModel.connectToServer(location, settings)) {
            viewModel.screenState.value = Screen.HOME
        }
    }
}
