package app.vpn

import core.AppComponents
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import com.velnovel.sornvpn.vpn.SornVpnService
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeoutOrNull

internal suspend fun SornVpnService.networkRecover(lockdownRequested: Boolean, generation: Long, mtu: Int) {
    try {
        val connectivity = systemService(ConnectivityManager::class.java)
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
        stopSelfIfBlocked(generation, mtu)
    }
}

/** The system service of [type]; the ones asked for here always exist. */
private fun <T> SornVpnService.systemService(type: Class<T>): T = getSystemService(type)!!

/**
 * The recovery step of [networkRecover]: the backend is stopped so nothing is left bound to the
 * lost network. [completion] and [kind] mirror the call site.
 */
private class RecoveryTask(
    private val service: SornVpnService,
    completion: Continuation<*>?,
    kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        service.backend.stop()
    }
}
