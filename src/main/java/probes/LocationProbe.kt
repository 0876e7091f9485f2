package probes

import android.content.Context
import android.net.ConnectivityManager
import android.net.VpnService
import app.account.sync.NetworkStatusProbe
import app.account.sync.SessionRepository
import app.dns.filter.BlockReason
import app.dns.filter.DownloadAccess
import app.dns.filter.ShouldBeConnected
import app.update.CheckingState
import app.update.DownloadingState
import app.update.UpdateManager
import app.update.VerifyingState
import app.vpn.TunnelController
import app.vpn.VpnStateHolder

/**
 * Whether a download comparison may run now (ConnectionGuard's session source). The blocked codes
 * are the ones the comparison card shows messages for.
 */
class LocationProbe(
    private val scanner: NetworkStatusProbe,
    private val updates: UpdateManager,
    private val settings: TunnelController,
    private val session: SessionRepository,
    private val context: Context,
) : () -> DownloadAccess {
    override fun invoke(): DownloadAccess {
        val status = scanner.currentStatus()
        val update = updates.state.value
        // The first reason that applies is reported.
        val blocked = when {
            session.sessionStore.value == null -> "authorization_failed"
            update == CheckingState || update == VerifyingState || update is DownloadingState -> "update_active"
            settings.state.value.multiHopEnabled -> "multihop_enabled"
            VpnStateHolder.state.scope.value.intent is ShouldBeConnected -> "vpn_active"
            status.blocked != null -> status.blocked!!.name.lowercase()
            status.networkIdentity == null -> BlockReason.NO_NETWORK.name.lowercase()
            else -> null
        }
        val metered = context.getSystemService(ConnectivityManager::class.java)?.isActiveNetworkMetered ?: true
        return DownloadAccess(status.networkIdentity, metered, blocked, VpnService.prepare(context) == null)
    }
}
