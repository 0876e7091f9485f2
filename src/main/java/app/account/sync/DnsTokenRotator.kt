/*
 * Periodically rotates the DNS token while the owner is enabled. Each cycle waits, then, under the
 * owner's mutex, requests a new profile, marks the state Pending with that profile, and syncs and
 * verifies it; a failure triggers a backoff.
 */
package app.account.sync

import app.dns.filter.DnsVerificationState
import app.dns.filter.copy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.sync.withLock
import java.time.Instant
import java.util.concurrent.CancellationException

internal class DnsTokenRotator(private val owner: DnsFilterManager) {
    suspend fun run(scope: CoroutineScope) {
        var delayMs = INITIAL_INTERVAL_MS
        while (scope.isActive) {
            // A delayMs equal to INITIAL_INTERVAL_MS means the last cycle succeeded, so the 55 s
            // default is used. Consecutive failures instead give 10 s, 20 s, then 30 s from the
            // MAX_BACKOFF_MS cap.
            delay(if (delayMs == INITIAL_INTERVAL_MS) DEFAULT_INTERVAL_MS else delayMs)
            owner.mutex.withLock {
                // Returns from run itself, ending the loop once the owner is disabled.
                if (!owner.enabled) return
                try {
                    val next = owner.requestProfile("rotate-dns-token", null, null)
                    owner.state.value = owner.state.value.copy(phase = DnsVerificationState.Pending, applied = next, pathVerified = false)
                    owner.syncProfile()
                    if (!owner.verifyApplied()) owner.setUnavailable()
                    delayMs = INITIAL_INTERVAL_MS
                } catch (error: CancellationException) {
                    throw error
                } catch (error: Exception) {
                    // Mark unavailable once the token has expired, then back off exponentially.
                    if (owner.token?.expiresAt?.isAfter(Instant.now()) != true) owner.setUnavailable()
                    delayMs = (delayMs * BACKOFF_FACTOR).coerceAtMost(MAX_BACKOFF_MS)
                }
            }
        }
    }

    companion object {
        const val INITIAL_INTERVAL_MS: Long = 5000
        const val DEFAULT_INTERVAL_MS: Long = 55000
        const val MAX_BACKOFF_MS: Long = 30000
        private const val BACKOFF_FACTOR: Int = 2
    }
}
