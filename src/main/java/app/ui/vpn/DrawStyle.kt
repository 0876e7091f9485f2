package app.ui.vpn

import android.content.Intent
import app.dns.filter.ConnectionPhase
import app.dns.filter.SafeErrorException
import app.vpn.RotationStatus
import app.vpn.ServiceHolder
import com.velnovel.sornvpn.vpn.SornVpnService
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The bodies of VpnViewModel's launched actions, chosen by kind: 0 checkStagingUpdates,
 * 1 disconnect, 2 downloadStagingFixture, 3 installStagingUpdate, 4 logout, 5 retryRotation.
 * The second argument is the completion slot of the original suspend lambda; it is not used.
 */
class DrawStyle(
    private val viewModel: VpnViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val dependencies = viewModel.dependencies
        when (kind) {
            0 -> dependencies.stagingUpdates.checkForUpdates()
            1 -> dependencies.vpn.disconnect()
            2 -> dependencies.stagingUpdates.downloadUpdate()
            3 -> dependencies.stagingUpdates.installUpdate()
            4 -> {
                // A running connection is stopped before the session ends.
                if (dependencies.vpn.status.value.phase != ConnectionPhase.DISCONNECTED) dependencies.vpn.disconnect()
                try {
                    // Ends the session with the backend; the local session is cleared either way.
                    dependencies.auth.logout()
                } catch (e: SafeErrorException) {
                    // Signed out locally all the same.
                } finally {
                    viewModel.loginState.value = LoginUiState()
                    viewModel.screenState.value = Screen.LOGIN
                }
            }
            else -> {
                // Only a failed rotation is retried; the service checks the rest of its state.
                if (!(ServiceHolder.holder.state.value as RotationStatus).failed) return
                val context = dependencies.stagingUpdates.context
                context.startService(
                    Intent(context, SornVpnService::class.java).setAction("com.velnovel.sornvpn.action.ROTATION_RETRY")
                )
            }
        }
    }
}
