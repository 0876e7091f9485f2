/*
 * Runs one of three suspend jobs for MainActivity, chosen by kind. Kind 2, like any other
 * unmatched value, restarts the kind 1 job each time the lifecycle reaches STARTED and cancels it
 * when the lifecycle drops below that state. Kind 1 collects vpnStartRequests. Kind 0 waits for an
 * update to finish before it sets the standard mode and starts the VPN.
 */
package app.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.dns.filter.SpeedTestMode
import app.sheet.FilterUpdater
import app.vpn.MappingLambda
import app.vpn.VpnStateHolder
import com.velnovel.sornvpn.MainActivity
import kotlinx.coroutines.CoroutineScope

internal class MainActivityCoroutine(
    private val activity: MainActivity,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                // Waits for the update job, then switches to the standard mode and starts the VPN
                activity.viewModel.launchUpdate(MappingLambda(12)).join()
                VpnStateHolder.state.setProtectionMode(SpeedTestMode.Standard)
                activity.startVpnFlow()
            }
            // collect suspends until the flow completes or the surrounding coroutine is cancelled.
            1 -> activity.viewModel.vpnStartRequests.collect(FilterUpdater(3, activity))
            else -> activity.lifecycle.repeatOnLifecycle(
                Lifecycle.State.STARTED,
                MainActivityCoroutine(activity, 1),
            )
        }
    }
}
