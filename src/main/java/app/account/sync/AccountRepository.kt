/*
 * Handles the account session: login signs in, stores the mapped account, runs SessionSyncJob
 * variants 0 and 1 side by side, then calls tunnelController. checkConnectivity does the same
 * steps through restoreSession with variants 2 and 3, but only when the session is not already
 * complete. Any failed step, and every logout, goes through clearSession. clearSession resets the
 * account, both entry lists and the public IP status held in sessionStore, stateHolder and
 * connectionHolder.
 */
package app.account.sync

import app.dispatch.Dispatcher
import app.dns.filter.AccountSummary
import app.dns.filter.ConsumerError
import app.dns.filter.LoginError
import app.dns.filter.PublicIpStatus
import app.dns.filter.SafeErrorException
import app.session.ColorValue
import a7.DataSource
import app.ui.actions.ActionTask
import com.velnovel.sornvpn.network.ApiMappingKt.toDomain
import com.velnovel.sornvpn.network.ProtectedApiConfig
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.concurrent.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class AccountRepository(
    private val api: SessionRepository,
    @JvmField
    internal val sessionStore: ColorValue,
    @JvmField
    internal val stateHolder: DataSource,
    private val connectionHolder: Dispatcher,
    // Gives fresh protected configuration APIs (ApiClientFactory.freshProtectedConfigurationApis).
    @JvmField
    internal val accountStore: ActionTask,
    // Runs once a session is set up, after sign-in or a restore.
    private val tunnelController: () -> Unit,
) {
    /**
     * Lets only one checkConnectivity run at a time, so a caller that waited finds the completed
     * session and returns true instead of restoring again.
     */
    private val mutex = Mutex()

    fun clearSession() {
        sessionStore.mutableAccount.value = null
        stateHolder.entries.value = emptyList()
        stateHolder.extraEntries.value = emptyList()
        (connectionHolder.pendingCalls as MutableStateFlow<PublicIpStatus>).value = PublicIpStatus.IDLE
    }

    /**
     * The returned Result carries any failure thrown after sign-in, once cleanup has run.
     */
    suspend fun login(credential: CharArray, remember: Boolean): Result<AccountSummary> = runCatching {
        try {
            val account = toDomain(api.signIn(credential, remember).account)
            sessionStore.mutableAccount.value = account
            try {
                coroutineScope {
                    // The coroutineScope waits for both jobs, and a failure in either one cancels
                    // the other and is rethrown into the catch below.
                    val first = async { SessionSyncJob(this@AccountRepository, 0)() }
                    val second = async { SessionSyncJob(this@AccountRepository, 1)() }
                    first.join()
                    second.await()
                }
                tunnelController.invoke()
                // The result is read back from sessionStore.account rather than from the mapped
                // value, so a null there fails the login and clears the session.
                sessionStore.account.value ?: error("Account unavailable")
            } catch (throwable: Throwable) {
                // A failed setup after sign-in ends the new session again.
                api.refreshSession()
                clearSession()
                throw throwable
            }
        } finally {
            // This zeroes the caller's array whether sign-in succeeds or fails, so it cannot be
            // reused for a retry.
            credential.fill('\u0000')
        }
    }

    suspend fun logout() {
        try {
            api.refreshSession()
        } catch (throwable: Throwable) {
            clearSession()
            throw throwable
        }
        // The session is cleared after a successful sign-out too; a failed one clears and
        // rethrows.
        clearSession()
    }

    suspend fun checkConnectivity(): Boolean {
        val store = sessionStore
        val sessionApi = api
        mutex.withLock {
            // All four checks must hold; an account with an empty availableEntries list still
            // triggers a restore.
            val connected = sessionApi.sessionStore.value != null &&
                sessionApi.refreshTokenChars != null &&
                store.account.value != null &&
                stateHolder.availableEntries.value.isNotEmpty()
            if (connected) return true // Already logged in
            val response = sessionApi.restoreSession { (accountStore.invoke() as ProtectedApiConfig).raw }
            // A null response means no session could be restored.
            if (response == null) {
                // log out, because no valid session
                clearSession()
                return false
            }
            try {
                store.mutableAccount.value = toDomain(response.account)
                coroutineScope {
                    val first = async { SessionSyncJob(this@AccountRepository, 2)() }
                    val second = async { SessionSyncJob(this@AccountRepository, 3)() }
                    first.join()
                    second.await()
                }
                tunnelController.invoke()
            } catch (throwable: Throwable) {
                // Cancellation passes through before the transient check, so it never clears the
                // session.
                if (throwable is CancellationException) throw throwable
                val transientCodes = listOf(LoginError.NETWORK_UNAVAILABLE, LoginError.SERVICE_UNAVAILABLE)
                // Any exception that is not a SafeErrorException has no kind, counts as
                // non-transient and clears the session; a SafeErrorException with
                // NETWORK_UNAVAILABLE keeps it.
                val isTransient = (throwable as? SafeErrorException)?.safeError?.kind in transientCodes

                // Only a non-transient failure ends the session.
                if (!isTransient) clearSession()
                mapOf("transient" to isTransient)
                // A SafeErrorException keeps its own error, while any other failure is replaced by
                // a retryable SERVICE_UNAVAILABLE one.
                if (throwable is SafeErrorException) throw throwable
                throw SafeErrorException(
                    ConsumerError(
                        LoginError.SERVICE_UNAVAILABLE,
                        "Unable to reach ExampleNet",
                        "ExampleNet VPN is temporarily unavailable.",
                        true,
                    ),
                )
            }
            return true
        }
    }
}
