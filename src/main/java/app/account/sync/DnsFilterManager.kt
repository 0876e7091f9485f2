/*
 * Manages filtered DNS for a tunnel: it fetches and updates a DNS filter profile through the
 * resolver client, keeps the short-lived DNS token that came with the profile, forwards raw DNS
 * packets with that token, and publishes progress through a state flow. A profile reaches the
 * state through enable, syncProfile or resolveQuery, and verifyApplied then sends one probe query
 * per category to confirm it. The generation counter ties everything together: enable and stop
 * increment it, and every suspended operation compares its captured generation afterwards so that
 * results from an earlier session are dropped. The mutex serialises enable with token renewal.
 */
package app.account.sync

import app.cache.CachedToken
import app.dns.filter.DnsFilterCategory
import app.dns.filter.DnsFilteringState
import app.dns.filter.DnsPolicyMode
import app.dns.filter.DnsVerificationState
import app.dns.filter.LoginError
import app.dns.filter.SafeErrorException
import app.dns.filter.DnsFilterMapper
import app.dns.filter.copy
import app.vpn.DnsCoroutine
import app.vpn.DnsProfileLoaded
import app.vpn.NetworkTaskCoroutine
import app.vpn.TunnelController
import app.vpn.WireGuardTunnel
import com.velnovel.sornvpn.domain.DnsFilterCategories
import com.velnovel.sornvpn.domain.DnsFilterProfile
import com.velnovel.sornvpn.network.VpnDnsResolver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import java.io.IOException
import java.time.Instant
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext

/**
 * Holds the only copy of the DNS token and of the last verified revision; callers observe progress
 * through stateView.
 */
class DnsFilterManager(val repository: TunnelController, val scope: CoroutineScope, val dnsClient: VpnDnsResolver) {
    val state = MutableStateFlow(DnsFilteringState())
    val stateView = state.asStateFlow()
    val mutex = Mutex()
    @Volatile var token: CachedToken? = null
    @Volatile var enabled = false
    /**
     * Incremented by enable and stop, so any operation that captured an older value treats its
     * result as stale.
     */
    @Volatile var generation = 0L
    var collectorJob: Job? = null
    var statusJob: Job? = null
    /**
     * Milliseconds taken from System.nanoTime, so it is only compared against later readings from
     * the same clock.
     */
    var lastRequestTime: Long? = null
    /**
     * Revision that last passed every category probe in verifyApplied; null until then and after
     * stop.
     */
    @Volatile var appliedRevision: Long? = null
    /**
     * A System.nanoTime deadline; while it lies in the future, resolve answers null without
     * sending anything.
     */
    @Volatile var rateLimitUntil: Long? = null

    suspend fun resolve(packet: ByteArray, startReadiness: Boolean): ByteArray? {
        // 12 bytes is the fixed DNS header, so shorter packets cannot hold a query ID or flags.
        require(packet.size in 12..4096)
        // Subtracting before comparing stays correct if nanoTime wraps; for example, after a 429
        // the deadline is now plus 10 s, and the difference stays negative until those 10 s have
        // passed.
        rateLimitUntil?.let { if (System.nanoTime() - it < 0L) return null }
        // Two attempts: if the token or the applied revision changes while a request is in flight,
        // the loop retries once with the new values; if both attempts are superseded, the code
        // after the loop marks filtering unavailable.
        repeat(2) {
            val operation = generation
            val accepted = token ?: return null
            val current = state.value.applied ?: return null
            if (!enabled || !accepted.expiresAt.isAfter(Instant.now())) {
                setUnavailable()
                return null
            }
            try {
                val response = withContext(Dispatchers.IO) { DnsCoroutine(packet, dnsClient, accepted.tag).run() }
                // A stop or re-enable during the request makes the answer belong to a dead
                // session, so it is dropped silently without touching the state.
                if (operation != generation || !enabled) return null
                if (token !== accepted) return@repeat
                if (state.value.applied?.revision != current.revision) return@repeat
                require(response.timestamp == current.revision)
                // The server tags a profile with no enabled categories "off" and any other profile
                // "active"; a mismatch fails the require and is handled as an error below.
                require(response.tag == if (current.categories.enabled().isEmpty()) "off" else "active")
                val reply = response.data
                // The reply must echo the two query-ID bytes and have the QR bit (0x80 of byte 2)
                // set, which shows it is a response to this packet.
                require(reply.size in 12..65535 && reply[0] == packet[0] && reply[1] == packet[1] && reply[2].toInt() and 128 != 0)
                // Once the applied revision was verified, a forwarded query confirms the filter path.
                if (startReadiness && appliedRevision == current.revision) {
                    // The phase stays Pending while local category changes are still waiting to be
                    // synced.
                    state.value = state.value.copy(
                        phase = if (repository.state.value.dirtyDnsFilters.isEmpty()) DnsVerificationState.Applied else DnsVerificationState.Pending,
                        pathVerified = true,
                        message = null,
                    )
                }
                return reply
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Only a 429 sets the 10 s back-off; other failures still reach setUnavailable
                // unless the session or token changed meanwhile.
                if (e is FilteredDnsUnavailableException && e.code == 429) rateLimitUntil = System.nanoTime() + 10_000_000_000L
                if (operation != generation || !enabled) return null
                if (token !== accepted) return@repeat
                setUnavailable()
                return null
            }
        }
        setUnavailable()
        return null
    }

    fun startJobs() {
        // Cancelling first keeps at most one collector and one status job per manager.
        collectorJob?.cancel(); statusJob?.cancel()
        collectorJob = scope.launch { DnsTokenRotator(this@DnsFilterManager).run(this) }
        statusJob = scope.launch { NetworkTaskCoroutine(this@DnsFilterManager).invoke() }
    }

    // Gives the readiness check a bounded time, then always stops filtering.
    suspend fun awaitReady() {
        // A timeout surfaces as a cancellation while this coroutine is still active and is
        // swallowed; a cancellation of the caller itself is rethrown, and stop runs either way.
        try { if (enabled) withTimeout(DNS_READINESS_BUDGET_MILLIS) { ReadinessCheck(this@DnsFilterManager).invoke() } }
        catch (e: CancellationException) { if (!coroutineContext.isActive) throw e }
        catch (e: Exception) { }
        finally { stop() }
    }

    fun setUnavailable() {
        // Keeps the applied profile but clears pathVerified, so verifyApplied probes again instead
        // of taking its shortcut.
        state.value = state.value.copy(phase = DnsVerificationState.Error, pathVerified = false, message = "Acme DNS filtering is unavailable. Reconnect to restore protected DNS.")
    }

    // Renews a missing or soon expiring DNS token under the lock, then forwards the query.
    suspend fun resolveQuery(packet: ByteArray): ByteArray? {
        try {
            if (enabled) {
                val accepted = token
                // A 5 s margin renews tokens that would expire during the request itself; the
                // check is repeated under the lock because another caller may already have renewed
                // it.
                if (accepted == null || !accepted.expiresAt.isAfter(Instant.now().plusSeconds(5))) {
                    mutex.withLock {
                        if (!enabled) return@withLock
                        val locked = token
                        if (locked == null || !locked.expiresAt.isAfter(Instant.now().plusSeconds(5))) {
                            val ensured = requestProfile("ensure", null, null)
                            state.value = state.value.copy(phase = DnsVerificationState.Pending, applied = ensured, pathVerified = false)
                            if (!verifyApplied()) setUnavailable()
                        }
                    }
                }
            }
        } catch (e: CancellationException) { throw e } catch (e: Exception) { setUnavailable(); return null }
        return resolve(packet, true)
    }

    suspend fun syncProfile() {
        val mode = repository.fetchActiveMode()
        val selectedCategories = mode.dirtyDnsFilters
        // Only the Sorn mode is synced; with nothing dirty, the current profile is simply
        // re-announced.
        if (mode.dnsMode != DnsPolicyMode.Sorn) return
        val current = state.value.applied ?: return
        if (selectedCategories.isEmpty()) { repository.emitEvent(DnsProfileLoaded(current)); return }
        state.value = state.value.copy(phase = DnsVerificationState.Pending, message = null)
        // Example: server {A, B}, local {B, C}, dirty {A, C} gives {B} + {C} = {B, C}.
        var desired = mergeDnsFilters(current.categories.enabled(), mode.desiredDnsFilters, selectedCategories)
        val updated = try {
            requestProfile("update", DnsFilterMapper.toFilterCategories(desired), current.revision)
        } catch (e: DnsPolicyUnavailableException) {
            // 412 means the revision sent was out of date: the profile is fetched again, the merge
            // is redone against it, and the update is retried exactly once; any other code
            // propagates.
            if (e.code != 412) throw e
            val fresh = requestProfile("fetch", null, null)
            require(fresh.profileId == current.profileId)
            desired = mergeDnsFilters(fresh.categories.enabled(), mode.desiredDnsFilters, selectedCategories)
            requestProfile("update", DnsFilterMapper.toFilterCategories(desired), fresh.revision)
        }
        // The server must echo exactly the merged set for the same profile, otherwise the update
        // counts as failed.
        require(updated.categories.enabled() == desired && updated.profileId == current.profileId)
        state.value = state.value.copy(phase = DnsVerificationState.Pending, applied = updated, pathVerified = false)
        repository.emitEvent(LocalDnsModeChanged(mode, selectedCategories, desired))
        if (!verifyApplied()) setUnavailable()
    }

    suspend fun requestProfile(action: String, categories: DnsFilterCategories?, expectedRevision: Long?): DnsFilterProfile {
        val requestGeneration = generation
        // Profile requests are spaced at least 1.1 s apart.
        val interval = lastRequestTime?.let { 1_100L - (System.nanoTime() / 1_000_000).minus(it) } ?: 0L
        if (interval > 0) delay(interval)
        lastRequestTime = System.nanoTime() / 1_000_000
        val session = repository.awaitValue()
        val profile = dnsClient.filterDomains(session, action, categories, expectedRevision)
        // Thrown as a cancellation so that callers' catch clauses rethrow it instead of reporting
        // an error for a session that no longer exists.
        if (!enabled || requestGeneration != generation) throw CancellationException("Stale DNS operation")
        require(profile.valid())
        val newToken = profile.dnsToken
        // A profile without a token leaves the cached token unchanged.
        if (newToken != null) {
            require(newToken.length in 32..512)
            token = CachedToken(newToken, Instant.parse(profile.expiresAt))
        }
        // The token is only kept in the cache, not in the returned profile.
        return profile.copy(dnsToken = null)
    }

    suspend fun enable(): Boolean = mutex.withLock {
        // The increment invalidates requests from any earlier session before new ones start.
        enabled = true; generation++; dnsClient.releaseResolver()
        // Any applied profile is kept while the profile is fetched again.
        state.value = state.value.copy(phase = DnsVerificationState.Pending, pathVerified = false, message = null)
        try {
            // The ensure result is discarded; the state is built from the fetch that follows.
            fetchProfile("ensure")
            val first = fetchProfile("fetch")
            state.value = DnsFilteringState(first, 1)
            syncProfile()
            // Jobs start only after the probes pass and a token exists; on any failure the method
            // returns false before starting them.
            if (!verifyApplied() || token == null) return@withLock false
            startJobs()
        } catch (e: CancellationException) { throw e } catch (e: Exception) {
            state.value = state.value.copy(phase = DnsVerificationState.Error, message = "Acme DNS filtering is unavailable."); return@withLock false
        }
        true
    }

    suspend fun fetchProfile(action: String): DnsFilterProfile =
        try { requestProfile(action, null, null) } catch (e: CancellationException) { throw e } catch (e: Exception) {
            // Only I/O errors, a network-unavailable login error and 5xx replies are retried,
            // once, after a 1 s pause and a resolver release; the error from the retry propagates.
            val transient = (e is IOException || e is SafeErrorException && e.safeError.kind == LoginError.NETWORK_UNAVAILABLE) || e is DnsPolicyUnavailableException && e.code in 500..599
            if (!transient) throw e; delay(1_000); dnsClient.releaseResolver(); requestProfile(action, null, null)
        }

    fun stop() {
        // Incrementing the generation makes in-flight resolve calls return null and profile
        // requests throw as stale.
        enabled = false; generation++; collectorJob?.cancel(); statusJob?.cancel(); collectorJob = null; statusJob = null
        token = null; appliedRevision = null; state.value = DnsFilteringState(); dnsClient.releaseResolver()
    }

    suspend fun verifyApplied(): Boolean {
        val current = state.value.applied ?: return false
        // Skips the probes when this revision was already verified and nothing has cleared
        // pathVerified since.
        if (appliedRevision == current.revision && state.value.pathVerified) return true
        val operation = generation
        for (category in DnsFilterCategory.entries) {
            val query = WireGuardTunnel.buildDnsQuery(category.probeDomain)
            // resolve is called with startReadiness false so that probes do not mark the path
            // verified on their own.
            val response = resolve(query, false) ?: return false
            // Blocked categories answer with rcode 3, allowed ones with rcode 0 and the probe address.
            val expectedCode = if (category in current.categories.enabled()) 3 else 0
            // Compares the question section after the 12-byte header; a truncated reply yields a
            // shorter array and fails the comparison.
            val question = response.copyOfRange(12, minOf(response.size, query.size))
            val expectedQuestion = query.copyOfRange(12, query.size)
            val nullAnswer = byteArrayOf(192.toByte(), 0, 2, 53)
            // The low four bits of byte 3 hold the rcode; an allowed category must also carry the
            // expected answer address.
            if (response[3].toInt() and 15 != expectedCode || !question.contentEquals(expectedQuestion) || expectedCode == 0 && !WireGuardTunnel.hasAnswer(query, response, nullAnswer)) { setUnavailable(); return false }
        }
        val final = state.value.applied
        // The probes suspend, so a stop, a re-enable or a new revision in the meantime means the
        // result no longer describes the current profile.
        if (operation != generation || final?.revision != current.revision || !enabled) return false
        appliedRevision = current.revision
        state.value = state.value.copy(phase = DnsVerificationState.Applied, pathVerified = true, message = null)
        return true
    }

    companion object {
        private const val DNS_READINESS_BUDGET_MILLIS = 6_000L

        /**
         * The categories to ask the DNS-profile API for: the server's set, except that each
         * category the user changed locally ([dirty]) follows the local choice ([local]).
         */
        private fun mergeDnsFilters(server: Set<DnsFilterCategory>, local: Set<DnsFilterCategory>, dirty: Set<DnsFilterCategory>): Set<DnsFilterCategory> =
            (server - dirty) + (local intersect dirty)
    }
}
