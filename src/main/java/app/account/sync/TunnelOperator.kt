package app.account.sync

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Runs VPN operations (connect, disconnect: VpnManager) one at a time and counts those in
 * progress. While any is, the speed test does not start (ConnectionGuard reports
 * "operation_active"); [hook], which ConnectionGuard installs, stops a running speed test before
 * an operation begins.
 */
object TunnelOperator {
    @JvmField
    val activeCount = AtomicInteger()

    @JvmField
    @Volatile
    var hook: (suspend () -> Unit)? = null

    private val mutex = Mutex()

    /** Runs [block] as one operation, after the hook, once the operations before it are done. */
    suspend fun <T> start(block: suspend () -> T): T {
        activeCount.incrementAndGet()
        try {
            hook?.invoke()
            return mutex.withLock { block() }
        } finally {
            activeCount.decrementAndGet()
        }
    }

    /** Runs a teardown step as one operation, giving it at most its time budget. */
    suspend fun stop(step: TimeoutGuard) {
        activeCount.incrementAndGet()
        try {
            mutex.withLock { withTimeoutOrNull(step.timeoutMillis) { step.block() } }
        } finally {
            activeCount.decrementAndGet()
        }
    }
}

/** A teardown step for TunnelOperator.stop: [block], given at most [timeoutMillis]. */
class TimeoutGuard(
    @JvmField val timeoutMillis: Long,
    @JvmField val block: suspend () -> Unit,
)
