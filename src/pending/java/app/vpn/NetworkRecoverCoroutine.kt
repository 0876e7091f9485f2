package app.vpn

import core.AppComponents
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import com.velnovel.sornvpn.vpn.SornVpnService
import kotlinx.coroutines.withTimeoutOrNull

internal suspend fun SornVpnService.networkRecover(lockdownRequested: Boolean, generation: Long, mtu: Int) {
    try {
        val connectivity = getSystemService(ConnectivityManager::class.java)
        val active = connectivity.activeNetwork
        val caps = active?.let { connectivity.getNetworkCapabilities(it) }
        val usable = caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
            !caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
        val lockdownOff = lockdownRequested && Build.VERSION.SDK_INT >= 29 &&
            runCatching { !isLockdownEnabled }.getOrDefault(false)
        val controller = AppComponents.controller
        val current = controller.scope.value
        val generationStillCurrent = current.generation == generation
        // Recovery only runs for the current generation, with lockdown off and a non-VPN internet network.
        if (!generationStillCurrent || !lockdownOff || !usable) {
            return
        }
        // A recovery step still running after 5000 ms is cancelled and its result dropped.
        withTimeoutOrNull(5000L, RecoveryTask(this, null, 1))
    } finally {
        // Runs on every exit path: early return, timeout, cancellation or exception.
        finishRecovery(generation, mtu)
    }
}
