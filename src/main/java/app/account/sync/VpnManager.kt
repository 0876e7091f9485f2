/*
 * Bridges the shared tunnel controller to callers: it exposes the controller's state as eagerly
 * shared flows, gates connection requests on the current transport policy, and turns Android VPN
 * permission outcomes into either a foreground service start or a permission-required mark.
 * Connect and disconnect both go through TunnelOperator, and disconnect also signals the running
 * service.
 */
package app.account.sync

import android.content.Context
import android.content.Intent
import android.net.VpnService
import app.dns.filter.AppSettings
import app.dns.filter.ConnectionPhase
import app.dns.filter.ConnectionSnapshot
import app.dns.filter.ShouldBeConnected
import app.dns.filter.TransportPolicy
import app.dns.filter.VpnLocation
import app.util2.PlanChecks
import app.vpn.NetworkTaskCoroutine
import app.vpn.TunnelController
import app.vpn.VpnStateHolder
import com.velnovel.sornvpn.SornVpnApplication
import com.velnovel.sornvpn.vpn.SornVpnService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/** Starts and stops the VPN and handles Android VPN permission outcomes. */
class VpnManager(
    context: Context,
    scope: CoroutineScope,
    internal val repo: Lazy<*>,
    private val ports: StateFlow<*>,
    private val session: SessionController,
) {
    /**
     * Kept as the application context, which startVpnIfPermitted relies on when it casts to
     * SornVpnApplication.
     */
    private val context = context.applicationContext

    val state: TunnelController = VpnStateHolder.state

    /**
     * Eager sharing seeded with the controller's current connection lets callers read status.value
     * at once, before the projected flow emits.
     */
    val status: StateFlow<ConnectionSnapshot> = ProjectedFlow<ConnectionSnapshot>(state.scope, 0).stateIn(
        scope = scope,
        started = SharingStarted.Eagerly,
        initialValue = state.scope.value.connection,
    )

    private val permissionStates = ProjectedFlow<Any?>(state.scope, 1).stateIn(
        scope = scope,
        started = SharingStarted.Eagerly,
        initialValue = state.scope.value.androidProtection,
    )

    val config = ProjectedFlow<Any?>(state.scope, 3)

    val stateChanges = FlowAdapter(
        0,
        ProjectedFlow<Any?>(ProjectedFlow<Any?>(state.scope, 2).distinctUntilChanged(), 5),
    )

    init {
        scope.launch { NetworkTaskCoroutine(7, this@VpnManager).invoke() }
    }

    suspend fun connect(location: VpnLocation, settings: AppSettings) {
        // refreshStatus may throw for an expired session, which stops the connect before the plan
        // check or any connection request.
        val policy = session.refreshStatus()
        PlanChecks.requireAllowed(policy ?: TransportPolicy.DEFAULT, settings.protocol, settings.multiHopEnabled)
        TunnelOperator.start { state.requestConnection(location, settings) }
    }

    suspend fun disconnect() {
        TunnelOperator.start { state.requestDisconnect() }
        context.startService(
            Intent(context, SornVpnService::class.java).setAction("com.velnovel.sornvpn.action.DISCONNECT")
        )
    }

    fun startVpnIfPermitted(alreadyHandled: Boolean) {
        val runtimeState = state.scope.value
        // Both guards must hold; any other intent or phase leaves the state untouched.
        if (runtimeState.intent !is ShouldBeConnected) return
        if (runtimeState.connection.phase != ConnectionPhase.WAITING_FOR_PERMISSION) return
        val app = context as SornVpnApplication
        val settings = app.settings
        // VpnService.prepare returns null only when the app already holds VPN consent; failing any
        // of the three conditions falls through to marking permission required.
        if (alreadyHandled && settings.isDisclosureAccepted() && VpnService.prepare(context) == null) {
            context.startForegroundService(
                Intent(context, SornVpnService::class.java).setAction("com.velnovel.sornvpn.action.CONNECT")
            )
        } else {
            state.markPermissionRequired()
        }
    }
}
