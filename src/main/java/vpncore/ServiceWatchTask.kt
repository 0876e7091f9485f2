package vpncore

import app.account.sync.DnsFilterManager
import app.account.sync.RepositoryGraph
import app.dns.filter.ConnectionPhase
import app.dns.filter.LoginError
import app.vpn.SuspendDispatch
import app.vpn.VpnRuntimeState
import app.vpn.VpnStateCollector
import app.vpn.VpnStateHolder
import com.velnovel.sornvpn.vpn.SornVpnService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * What the service watches while it runs, by [kind]:
 * - 1 (repository, service): the app settings, applied to the running connection;
 * - 2 (DNS filtering, service): the DNS filter state, which can ask for a reconnect;
 * - 3 (service, runtime state): Android's VPN setup (always-on, lockdown) while the connection of
 *   that state waits for it; it is read again every second until the setup resumes or the state
 *   moves on.
 */
class ServiceWatchTask(
    private val first: Any?,
    private val second: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            1 -> {
                val repo = first as RepositoryGraph
                repo.settings.state.collect(SuspendDispatch(0, second as SornVpnService, repo))
            }
            2 -> (first as DnsFilterManager).state.collect(VpnStateCollector(second as SornVpnService, 2))
            else -> {
                val service = first as SornVpnService
                val waiting = second as VpnRuntimeState
                while (true) {
                    delay(1_000L)
                    val current = VpnStateHolder.state.scope.value
                    if (current.generation != waiting.generation ||
                        current.connection.phase != ConnectionPhase.PROTECTION_ISSUE ||
                        current.connection.error?.kind != LoginError.ANDROID_SETUP_REQUIRED
                    ) {
                        return
                    }
                    service.updateConnectivityState()
                    service.resumeAndroidSetup()
                }
            }
        }
    }
}
