/*
 * Waits for any previous tunnel job, then stops the backend within ten seconds and always shuts it
 * down. It then resets and tears down the service, rethrowing a stop error only afterwards.
 */
package app.vpn

import com.velnovel.sornvpn.vpn.SornVpnService
import kotlinx.coroutines.Job
import kotlinx.coroutines.withTimeoutOrNull

suspend fun tunnelStartCoroutine(
    tunnelHandle: Job?,
    service: SornVpnService,
    sessionId: Long,
    mtu: Int,
    ipv6Enabled: Boolean,
    dnsEnabled: Boolean,
) {
    tunnelHandle?.join()
    var failure: Throwable? = null
    try {
        // A timeout yields null instead of throwing, so a stop that hangs is not recorded as a
        // failure.
        withTimeoutOrNull(10_000L) {
            service.backend.stop()
        }
    } catch (error: Throwable) {
        failure = error
    } finally {
        // Errors while shutting the backend down are ignored.
        runCatching { service.backend.shutdown() }
    }
    service.resetState()
    service.completeTeardown(sessionId, mtu, ipv6Enabled, dnsEnabled)
    failure?.let { throw it }
}
