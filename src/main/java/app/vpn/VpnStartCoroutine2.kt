/*
 * Decides whether session sessionId should restore the VPN connection. The service is stopped when
 * auto-reconnect is off or a disconnect was requested, and failed when VPN permission or
 * connectivity is missing. Otherwise a location is picked and connected. Any other exception marks
 * a protection issue for the session and fails the service, while cancellation propagates.
 */
package app.vpn

import core.AppComponents
import android.net.VpnService
import domain.ShouldBeDisconnected
import app.dns.filter.ConnectionSnapshot
import app.dns.filter.LocationAvailability
import app.dns.filter.VpnLocation
import app.dns.filter.SpeedTestMode
import app.update.PostUpdateController
import com.velnovel.sornvpn.SornVpnApplication
import com.velnovel.sornvpn.vpn.SornVpnService
import java.util.concurrent.CancellationException
import kotlinx.coroutines.withTimeoutOrNull

suspend fun vpnStartCoroutine2(
    application: SornVpnApplication,
    session: PostUpdateController,
    service: SornVpnService,
    sessionId: Long,
) {
    try {
        val repository = application.repository
        val current = repository.settings.fetchActiveMode()

        if (!current.autoReconnect || repository.settings.isDisconnectRequested()) {
            session.dispatchResumeState()
            val manager = AppComponents.controller
            val generation = manager.scope.value.generation
            // Only clear the shared state if no newer connection attempt has taken it over.
            synchronized(manager) {
                val state = manager.scope
                if (state.value.generation == generation) {
                    state.value = VpnRuntimeState.copy(state.value, ConnectionSnapshot(null, null, null, null, null, null, null, 0x9201), ShouldBeDisconnected, 0L, false, null, 0x3C)
                }
            }
            service.scheduleTeardown()
            service.stopSelf()
            return
        }
        // prepare returns a consent Intent when the user has not granted VPN permission; that
        // consent cannot be obtained here, so the attempt fails instead.
        if (VpnService.prepare(service) != null) {
            AppComponents.controller.markProtectionIssue(sessionId)
            service.fail()
            return
        }
        if (current.protectionPreference == SpeedTestMode.Maximum) {
            service.isSwitchable(true)
        }
        // A timeout here is treated the same as a failed connectivity check.
        if (withTimeoutOrNull(30_000L) { repository.auth.checkConnectivity() } != true) {
            AppComponents.controller.markProtectionIssue(sessionId)
            service.fail()
            return
        }
        // Ends quietly, without failing, if a newer attempt now owns the controller's generation
        // or the session no longer wants a resume, since the connectivity wait above can take up
        // to thirty seconds.
        if (AppComponents.controller.scope.value.generation != sessionId ||
            !session.isResumeDue()) {
            return
        }
        // Prefer the last used location, otherwise the first one that is available.
        val target = checkNotNull(
            (repository.locations.state.value as List<VpnLocation>).firstOrNull { it.id == current.preferredLocationId }
                ?: (repository.locations.state.value as List<VpnLocation>).firstOrNull { it.availability != LocationAvailability.UNAVAILABLE }
        ) { "No available location" }
        repository.vpn.connect(target, current)
        repository.vpn.startVpnIfPermitted(true)
        session.dispatchResumeState()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        AppComponents.controller.markProtectionIssue(sessionId)
        service.fail()
    }
}
