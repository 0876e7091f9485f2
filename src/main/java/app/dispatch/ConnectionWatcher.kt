package app.dispatch

import app.account.sync.ConnectionGuard
import kotlin.coroutines.Continuation

/**
 * The hook ConnectionGuard installs in TunnelOperator (kind 1, the only kind): before a VPN
 * operation starts, the running speed test is cancelled and its job awaited.
 */
class ConnectionWatcher(
    private val guard: ConnectionGuard,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend () -> Unit {
    override suspend fun invoke() {
        guard.cancelActive()
        guard.activeJob?.join()
    }
}
