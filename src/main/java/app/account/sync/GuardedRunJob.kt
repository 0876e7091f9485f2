/*
 * Runs one SessionController step chosen by variant: 0 returns the transport policy fetch result,
 * 1 runs syncWithMutex, and any other value refreshes status while ignoring non-cancellation
 * exceptions.
 */
package app.account.sync

import java.util.concurrent.CancellationException

internal class GuardedRunJob(private val repo: SessionController, private val variant: Int) {
    suspend operator fun invoke(): Any? = when (variant) {
        0 -> repo.api.fetchTransportPolicy()
        1 -> {
            repo.syncWithMutex()
            Unit
        }
        else -> {
            try {
                repo.refreshStatus()
            } catch (exception: Exception) {
                // Failures other than cancellation are ignored.
                if (exception is CancellationException) throw exception
            }
            Unit
        }
    }
}
