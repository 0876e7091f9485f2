package app.main

import app.account.sync.GuardedRunJob
import app.account.sync.SessionController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Launches GuardedRunJob(repository, [variant]) in [scope] each time it is invoked: variant 1
 * loads the stored transport policy, 5 (any variant but 0 and 1) refreshes it from the server,
 * ignoring failures. The account repository runs the refresh once a session is set up.
 */
class ScopedTask(
    private val variant: Int,
    private val scope: CoroutineScope,
    private val repository: SessionController,
) : () -> Unit {
    override fun invoke() {
        scope.launch { GuardedRunJob(repository, variant)() }
    }
}
