/*
 * Routes one VPN connection plan across several underlying tunnel engines. prepare builds an
 * ordered list of candidate engines from the plan and the transport policy, then prepares the
 * first candidate that accepts. connect starts that candidate and moves on to later ones when a
 * connection fails in a way not treated as final. All selection state is changed under one mutex,
 * and connect only proceeds after prepare was called with an equal plan. stop clears that state,
 * while release tears down engine internals directly, and failure events from all three engines
 * come out as one merged flow.
 */
package app.vpn

import app.dns.filter.TransportPolicy
import app.dns.filter.Protocol
import app.dns.filter.SafeErrorException
import app.dns.filter.VpnConnectionPlan
import failures.classifyFailure
import app.util2.PlanChecks
import app.vpn.FailureKind
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Acts as a single TunnelSession that forwards to whichever engine is currently selected, so
 * callers never pick between the default, WireGuard and multi-hop engines themselves.
 */
class CompositeVpnEngine(
    private val defaultEngine: VpnConnectionManager,
    private val wireGuardEngine: app.vpn.VpnConnectionManager2,
    private val enabledCheck: VpnServiceProvider,
    private val tracker: app.vpn.SocketGuard,
    private val serviceConfig: app.vpn.ServiceConfig,
    private val planFactory: app.vpn.ResourceLoader,
) : TunnelSession {
    /**
     * Serializes prepare, connect, stop and shutdown, which all change several selection fields
     * that must stay consistent with each other.
     */
    private val mutex = Mutex()
    /**
     * Volatile because start, exclusions, currentSession and isRunning read it without taking the
     * mutex.
     */
    @Volatile
    private var delegate: TunnelSession? = null
    /**
     * Engine that most recently prepared successfully; it can differ from delegate until connect
     * switches over, which is why stop and shutdown handle both.
     */
    private var previous: TunnelSession? = null
    /**
     * Plan the prepared engine actually accepted; after the endpoint fallback it becomes the copy
     * with endpointIndex 1.
     */
    private var pendingPlan: VpnConnectionPlan? = null
    /**
     * Plan passed to the last prepare, kept even when the policy check fails; connect compares its
     * argument to it by equality.
     */
    private var currentPlan: VpnConnectionPlan? = null
    private var candidates: List<app.vpn.Candidate> = emptyList()
    /**
     * -1 means no candidate is prepared, and connect then answers ConnectNotPrepared.
     */
    private var activeIndex = -1
    val planFlow =
        merge(
            defaultEngine.events(),
            wireGuardEngine.events(),
            serviceConfig.events(),
        )

    /**
     * Returns UNAVAILABLE until connect has set a delegate.
     */
    override suspend fun start() =
        delegate?.start() ?: app.vpn.VpnPhase.UNAVAILABLE

    /**
     * Resets every selection field, so a later connect returns ConnectNotPrepared until prepare
     * runs again.
     */
    override suspend fun stop() = mutex.withLock {
        delegate?.stop()
        val current = previous
        if (current != null && current !== delegate) {
            current.stop()
        }
        delegate = null
        previous = null
        currentPlan = null
        candidates = emptyList()
        activeIndex = -1
        pendingPlan = null
    }

    override suspend fun prepare(plan: VpnConnectionPlan): Result<Unit> {
        return mutex.withLock {
            currentPlan = plan
            // The policy decides whether the plan's protocol and multi-hop setting are allowed,
            // and which plan options expandPlans yields.
            val policy = planFactory.invoke() as TransportPolicy
            try {
                PlanChecks.requireAllowed(policy, plan.protocol, plan.multiHopEnabled)
            } catch (e: SafeErrorException) {
                // A rejected plan leaves no prepared candidate, so connect refuses it.
                previous = null
                activeIndex = -1
                candidates = emptyList()
                pendingPlan = null
                return Result.failure(e)
            }
            var prepared: List<Candidate> = emptyList()
            // Multi-hop plans get at most one candidate, the service engine, and only while it
            // reports itself available.
            if (plan.multiHopEnabled) {
                val engine = serviceConfig.takeIf { it.isAvailable() }
                val candidate = if (engine != null) Candidate(engine, plan) else null
                if (candidate != null) {
                    prepared = listOf(candidate)
                }
            } else {
                // Each expanded option goes to the WireGuard engine or the default engine by
                // protocol, and options whose engine is unavailable are dropped.
                prepared = PlanChecks.expandPlans(plan, policy).mapNotNull { option ->
                    val engine = (if (option.protocol == Protocol.WIREGUARD) wireGuardEngine else defaultEngine)
                        .takeIf { it.isAvailable() }
                    if (engine != null) Candidate(engine, option) else null
                }
            }
            candidates = prepared
            previous = null
            activeIndex = -1
            pendingPlan = null
            // Returned as is when no candidate survived, because the loop then never runs.
            var lastError: Throwable = IllegalStateException("VPN engine unavailable")
            for ((index, candidate) in candidates.withIndex()) {
                val result = candidate.engine.prepare(candidate.plan)
                if (result.isSuccess) {
                    previous = candidate.engine
                    activeIndex = index
                    pendingPlan = candidate.plan
                    return Result.success(Unit)
                }
                result.exceptionOrNull()?.let { lastError = it }
                // Errors that are not retryable stop the search for another engine.
                val error = (lastError as? SafeErrorException)?.safeError
                if (error != null && !error.retryable) {
                    return Result.failure(lastError)
                }
                // Once the control plane is unreachable, trying another engine would fail the same
                // way, so the search ends here.
                if (classifyFailure(lastError) == VpnFailureReason.CONTROL_PLANE_UNAVAILABLE) {
                    return Result.failure(lastError)
                }
            }
            Result.failure(lastError)
        }
    }

    override fun exclusions() =
        delegate?.exclusions() ?: emptySet<String>()

    override fun currentSession() =
        delegate?.currentSession()

    /**
     * Unlike stop, this keeps the selection fields, so isRunning and connect still see the last
     * prepared state.
     */
    override suspend fun shutdown() {
        mutex.withLock {
            delegate?.shutdown()
            val current = previous
            if (current != null && current !== delegate) {
                current.shutdown()
            }
        }
    }

    override suspend fun connect(event: app.dns.filter.VpnConnectionPlan): ConnectResult {
        return mutex.withLock {
            // Connecting resumes at the prepared candidate, and later candidates are prepared
            // lazily as the loop advances.
            var index = activeIndex
            if (currentPlan != event || index < 0) {
                return ConnectNotPrepared
            }
            val count = candidates.size
            while (index < count) {
                val candidate = candidates[index]
                // Only candidates after the prepared one need preparing here; a failed prepare
                // skips to the next one unless the control plane is unavailable.
                if (index != activeIndex) {
                    val prepared = candidate.engine.prepare(candidate.plan)
                    if (prepared.isFailure) {
                        if (classifyFailure(prepared.exceptionOrNull()) == VpnFailureReason.CONTROL_PLANE_UNAVAILABLE) {
                            return ConnectUnavailable
                        }
                        index++
                        continue
                    }
                    previous = candidate.engine
                    activeIndex = index
                    pendingPlan = candidate.plan
                }
                // Before switching engines, the old delegate is stopped only while the VPN-enabled
                // check still holds; otherwise the attempt ends as ConnectFailed(false).
                if (delegate != null && delegate !== candidate.engine) {
                    if (!enabledCheck.get()) {
                        return ConnectFailed(false)
                    }
                    delegate?.stop()
                }
                delegate = candidate.engine
                // At this point index always equals activeIndex, so the plan the engine was
                // prepared with wins over the candidate's original plan.
                val connectPlan = if (index == activeIndex) pendingPlan ?: candidate.plan else candidate.plan
                tracker.invoke(candidate.plan.protocol)
                var result: ConnectResult
                if (false) {
                    mapOf("protocol" to candidate.plan.protocol.name)
                    result = ConnectFailed(false)
                } else {
                    result = candidate.engine.connect(connectPlan)
                }
                // Retry once on the second endpoint when the first one failed.
                if (result == EndpointFailed && connectPlan.endpointIndex == 0) {
                    val transport = candidate.engine.endpointCount(connectPlan)
                    // Only an engine reporting exactly two endpoints gets the second try, which
                    // restarts it and prepares a copy of the plan with endpointIndex 1.
                    if (transport == 2) {
                        if (!enabledCheck.get()) {
                            return ConnectFailed(false)
                        }
                        candidate.engine.stop()
                        val fallbackPlan = connectPlan.copy(endpointIndex = 1)
                        if (candidate.engine.prepare(fallbackPlan).isFailure) {
                            return ConnectUnavailable
                        }
                        if (index == activeIndex) {
                            pendingPlan = fallbackPlan
                        }
                        result = candidate.engine.connect(fallbackPlan)
                    }
                }
                // EndpointFailed, Connected and ConnectUnavailable end the search at once; any
                // other result moves on to the next candidate.
                if (result != EndpointFailed && result != Connected && result != ConnectUnavailable) {
                    if (index != candidates.lastIndex) {
                        if (enabledCheck.get()) {
                            candidate.engine.stop()
                            delegate = null
                            index++
                            continue
                        }
                        return ConnectFailed(false)
                    }
                    // With candidates [A, B], a non-final failure on A stops A and tries B; if B
                    // also fails that way, the caller gets ConnectFailed(false). A single
                    // candidate passes its own result through instead.
                    return if (candidates.size != 1) ConnectFailed(false) else result
                }
                return result
            }
            ConnectFailed(false)
        }
    }

    override fun isRunning(plan: VpnConnectionPlan): Boolean {
        val currentDelegate = delegate
        val index = activeIndex
        val active = candidates.getOrNull(index)
        // True only when the connected delegate is also the last prepared engine and the plan
        // matches, so a stale delegate left from an earlier engine never counts as running.
        if (currentPlan == plan && index >= 0 && active != null && currentDelegate != null && currentDelegate === previous) {
            if (currentDelegate.isRunning(active.plan)) {
                return true
            }
        }
        return false
    }

    override fun isAvailable(): Boolean = true

    /**
     * Every caller gets the same merged flow, built once when the object is constructed.
     */
    override fun events(): Flow<FailureKind> = planFlow

    /**
     * Runs without the mutex and clears the engines' tunnels and configs directly rather than
     * calling stop on them.
     */
    fun release() {
        serviceConfig.release()
        serviceConfig.sessions.clear()
        serviceConfig.activeSession = null
        defaultEngine.pendingConfig = null
        defaultEngine.tunnel?.let { it.bridge.close() }
        defaultEngine.tunnel = null
        wireGuardEngine.primaryTunnel?.close()
        wireGuardEngine.primaryTunnel = null
        wireGuardEngine.localConfig = null
        wireGuardEngine.secondaryTunnel?.close()
        wireGuardEngine.secondaryTunnel = null
        wireGuardEngine.remoteConfig = null
    }

    /** Reads the VPN-enabled provider (VpnServiceProvider mode 14), which answers a Boolean. */
    private fun VpnServiceProvider.get() = invoke() as Boolean
}
