package app.vpn

import app.dns.filter.AppSettings
import app.dns.filter.VpnConnectionPlan
import com.velnovel.sornvpn.vpn.SornVpnService

/**
 * The service's checks of the connection its backend runs, which VpnServiceTask uses: kind 1
 * asks once a minute whether the backend still runs the current plan healthily, kind 2 checks a
 * plan before the DNS filter is turned on and the connection is verified.
 */
class ConnectionManager(private val service: SornVpnService) {
    /** [plan] when the backend runs it, so that DNS queries can go through its tunnel; else null. */
    fun runningPlan(plan: VpnConnectionPlan): VpnConnectionPlan? =
        plan.takeIf { service.backend.isRunning(it) }

    /**
     * The verified session of the backend running [plan]; null when the backend no longer runs
     * that plan or its tunnel is not healthy (the engines give a session only while it is).
     */
    fun verify(plan: VpnConnectionPlan): BackendVerification? =
        if (service.backend.isRunning(plan)) service.backend.currentSession() else null
}

/**
 * The settings the rotation controller works with: the chosen rotation locations without the
 * multi-hop entry, which cannot serve as an exit at the same time.
 */
fun rotationRequest(settings: AppSettings): AppSettings =
    settings.copy(rotationLocations = settings.rotationSelection(if (settings.multiHopEnabled) settings.multiHopEntryId else null))
