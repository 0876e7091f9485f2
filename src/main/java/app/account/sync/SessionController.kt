package app.account.sync

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.api.NetworkApi
import app.dns.filter.CachedTransportPolicy
import app.dns.filter.LoginError
import app.dns.filter.SafeErrorException
import app.dns.filter.TransportPolicy
import app.vpn.ResourceLoader
import app.vpn.TunnelController
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeout
import java.util.concurrent.CancellationException

/**
 * Loads the stored transport policy once and refreshes it from the server.
 * All entry points are serialised by [mutex].
 */
class SessionController(
    private val state: TunnelController,
    private val prefs: ResourceLoader,
    internal val api: NetworkApi,
) {

    private val mutex = Mutex()
    private val policyState = MutableStateFlow(TransportPolicy.DEFAULT)
    private var synced = false
    private var lastConfig: CachedTransportPolicy? = null
    private var lastCheckMillis: Long? = null
    private val clock: () -> Long = System::currentTimeMillis

    val currentState: StateFlow<TransportPolicy> = policyState

    suspend fun syncWithMutex() = mutex.withLock { fetchConfig() }

    private suspend fun fetchConfig() {
        // Runs once per instance: a failed load still sets synced, leaving the policy at DEFAULT
        // until a refresh succeeds.
        if (synced) return
        lastConfig = try {
            state.resolveRemoteProfile()
        } catch (throwable: Exception) {
            // Cancellation must propagate, or a cancelled caller would be marked synced with no
            // config.
            if (throwable is CancellationException) throw throwable
            null
        }
        lastConfig?.let { policyState.value = it.policy }
        synced = true
    }

    /** Returns the current transport policy and fetches a new one from the server unless [prefs]
     * reports inactive, the cached policy is still within its TTL, or a check ran within the last
     * 90 seconds. Failed fetches keep the current policy, except for cancellation and an expired
     * session. */
    suspend fun refreshStatus(): TransportPolicy = mutex.withLock {
        fetchConfig()

        val now = clock()
        val cached = lastConfig
        if (!prefs.isSessionActive()) {
            return@withLock policyState.value
        }
        // The TTL is in seconds, so 300 s gives 300_000 ms. A clock earlier than fetchedAtMillis
        // means the cache is not treated as fresh.
        if (cached != null && now >= cached.fetchedAtMillis && now - cached.fetchedAtMillis < cached.policy.cacheTtlSeconds * 1000) {
            return@withLock policyState.value
        }

        val lastCheck = lastCheckMillis
        // Throttles checks to one per 90 s. A clock that moved backwards allows a new check.
        if (lastCheck != null && now >= lastCheck && now - lastCheck < 90_000L) {
            return@withLock policyState.value
        }

        // Recorded before the fetch, so a failed or timed-out fetch also blocks retries for 90 s.
        lastCheckMillis = now

        try {
            val jsonStr = withTimeout(5_000L) { api.fetchTransportPolicy() }
            val incoming = ServerPolicyParser.parse(jsonStr)

            // A policy with an unchanged revision must be identical to the cached one.
            if (cached != null) {
                // A violation throws IllegalArgumentException, which the catch below absorbs,
                // keeping the previous policy.
                require(incoming.revision != cached.policy.revision || incoming == cached.policy)
            }

            // Memory is updated before the write, so a failing edit still leaves the new policy in
            // effect.
            lastConfig = CachedTransportPolicy(incoming, now)
            policyState.value = incoming

            val changed = incoming != cached?.policy
            state.dataStore.edit(
                PolicyCacheUpdater(changed, CachedTransportPolicy(incoming, now), null) as suspend (MutablePreferences) -> Unit
            )
        } catch (err: Exception) {
            // A timeout counts as a failed fetch and is absorbed. Any other cancellation is
            // rethrown.
            if (err is CancellationException && err !is TimeoutCancellationException) throw err
            // An expired session is the only server error surfaced to callers.
            if (err is SafeErrorException && err.safeError.kind == LoginError.SESSION_EXPIRED) throw err
        }

        policyState.value
    }

    /** Whether a session is signed in now (the loader's session check, ResourceLoader kind 10). */
    private fun ResourceLoader.isSessionActive(): Boolean = invoke() as Boolean
}
