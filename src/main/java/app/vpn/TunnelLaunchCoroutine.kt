/*
 * Runs the tunnel stop-and-teardown sequence on the IO dispatcher inside NonCancellable, so
 * cancelling the caller cannot interrupt it partway and leave the service half torn down.
 */
package app.vpn

import com.velnovel.sornvpn.vpn.SornVpnService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

suspend fun tunnelLaunchCoroutine(
    tunnelHandle: Job?,
    service: SornVpnService,
    sessionId: Long,
    mtu: Int,
    ipv6Enabled: Boolean,
    dnsEnabled: Boolean,
) {
    withContext(NonCancellable + Dispatchers.IO) {
        tunnelStartCoroutine(tunnelHandle, service, sessionId, mtu, ipv6Enabled, dnsEnabled)
    }
}
