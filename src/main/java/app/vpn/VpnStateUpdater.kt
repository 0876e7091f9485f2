/*
 * Runs the blocking network check on the IO dispatcher for callers holding a verifier or a
 * service, and forwards start requests to the view model's VPN dependency.
 */
package app.vpn

import com.velnovel.sornvpn.vpn.SornVpnService
import app.ui.vpn.VpnViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VpnStateUpdater {
    suspend fun verifyOwner(owner: ApkUpdateVerifier, enabled: Boolean): Ipv6Evidence =
        withContext(Dispatchers.IO) { VpnNetworkCheck(owner, enabled).check() }

    /**
     * A new verifier wraps the service on each call.
     */
    suspend fun classifyFromService(service: SornVpnService, enabled: Boolean): Ipv6Evidence =
        verifyOwner(ApkUpdateVerifier(service, false), enabled)

    suspend fun startFromViewModel(viewModel: VpnViewModel, enabled: Boolean) {
        viewModel.dependencies.vpn.startVpnIfPermitted(enabled)
    }
}
