package app.vpn

import core.AppComponents
import android.net.VpnService
import app.dns.filter.ConnectionIntent
import app.dns.filter.ConnectionSnapshot
import app.dns.filter.LocationAvailability
import app.dns.filter.SpeedTestMode
import app.update.PostUpdateController
import com.velnovel.sornvpn.SornVpnApplication
import com.velnovel.sornvpn.vpn.SornVpnService
import java.util.concurrent.CancellationException
import kotlinx.coroutines.withTimeout

/**
 * Each early exit leaves through stopSelf or stopWithError, except a superseded or no-longer-due
 * resume, which returns with the service left running.
 */
suspend fun vpnStartCoroutine2(
    application: SornVpnApplication,
    session: PostUpdateController,
    service: SornVpnService,
    sessionId: Long,
) {
    try {
        val repository = application.repository
        val current = repository.connectionManager.loadSettings()

        // When auto-reconnect is off or the user asked to disconnect, the service shuts down
        // instead of reconnecting.
        if (!current.autoReconnect || repository.connectionManager.isDisconnectRequested()) {
            session.dispatchResumeState()
            val manager = AppComponents.vpnConnectionManager
            // The generation is read before locking, so a newer attempt started in between keeps
            // its state.
            val generation = manager.currentGeneration()
            // Only clear the shared state if no newer connection attempt has taken it over.
            synchronized(manager) {
                val state = manager.mutableState
                if (state.value.controlGeneration == generation) {
                    state.value = state.value.copy(ConnectionSnapshot(), ConnectionIntent)
                }
            }
            service.tearDownTunnel()
            service.stopSelf()
            return
        }
        // A non-null result means VPN consent is not granted, so the tunnel cannot start from
        // here.
        if (VpnService.prepare(service) != null) {
            AppComponents.vpnConnectionManager.markProtectionIssue(sessionId)
            service.stopWithError()
            return
        }
        if (current.activeProtectionLevel == SpeedTestMode.Maximum) {
            service.setLockdown(true)
        }
        // A timeout here throws a cancellation exception, which is rethrown below rather than
        // reaching the error branch.
        if (!withTimeout(30_000L) { repository.verify.verifyInitialConnectivity() }) {
            AppComponents.vpnConnectionManager.markProtectionIssue(sessionId)
            service.stopWithError()
            return
        }
        // Stops silently if a newer session took over during verification or the resume is no
        // longer due.
        if (AppComponents.vpnConnectionManager.state.value.controlGeneration != sessionId ||
            !session.isResumeDue()) {
            return
        }
        // Prefer the last used location, otherwise the first one that is available.
        val target = checkNotNull(
            repository.locations.locations.value.firstOrNull { it.id == current.lastLocationId }
                ?: repository.locations.locations.value.firstOrNull { it.availability != LocationAvailability.UNAVAILABLE }
        ) { "No available location" }
        repository.vpn.connect(target, current)
        repository.vpn.startVpnIfPermitted(true)
        session.dispatchResumeState()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        AppComponents.vpnConnectionManager.markProtectionIssue(sessionId)
        service.stopWithError()
    }
}
