package app.vpn

import android.view.ViewGroup
import app.dns.filter.VpnConnectionPlan
import com.velnovel.sornvpn.vpn.SornVpnService

/**
 * Suspend lambda shared by several call sites; [variant] selects which body [r] runs.
 */
class VpnTimeoutCoroutine private constructor(
    @JvmField val variant: Int,
    @JvmField var attempt: Any?,
    @JvmField val service: Any?,
    @JvmField val networkId: Long,
    @JvmField val extra: Any?,
    completion: p5.c_2?
) : r5.i_2(2, completion), z5.e_2 {
    @JvmField
    var label: Int = 0

    /**
     * Variant 0: attempt holds the connection plan and extra holds the holder, both passed
     * unchanged to VpnSetupCoroutine.
     */
    constructor(
        networkId: Long,
        holder: a6.s_2?,
        service: SornVpnService?,
        attempt: VpnConnectionPlan?,
        completion: p5.c_2?
    ) : this(0, attempt, service, networkId, holder, completion)

    /**
     * Used for variants 2 to 4; attempt starts null and is filled later by p or while running.
     */
    constructor(
        service: Any?,
        networkId: Long,
        extra: Any?,
        completion: p5.c_2?,
        variant: Int
    ) : this(variant, null, service, networkId, extra, completion)

    /**
     * Variant 1: extra holds the job to wait on; p puts the coroutine scope into attempt.
     */
    constructor(
        job: k6.z0_2?,
        service: SornVpnService?,
        networkId: Long,
        completion: p5.c_2?
    ) : this(1, null, service, networkId, job, completion)

    override fun r(result: Any?): Any? {
        val coroutine_suspended = q5.a_2.COROUTINE_SUSPENDED

        // variant is fixed at construction and selects the body; label records where a suspended
        // run resumes, and any label that branch does not expect throws.
        when (variant) {
            0 -> {
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    h4.a_2.d0(result)
                } else {
                    h4.a_2.d0(result)
                    val currentAttempt = attempt as VpnConnectionPlan
                    // Multi-hop plans get 4 * 60,000 = 240,000 ms; other plans get 3 * 60,000 =
                    // 180,000 ms.
                    val timeoutMillis = if (currentAttempt.multiHopEnabled) 4 * 60_000L else 3 * 60_000L
                    val action = VpnSetupCoroutine(
                        networkId,
                        extra as a6.s_2?,
                        service as SornVpnService?,
                        currentAttempt,
                        null
                    )
                    // label is set before the call so a resume after suspension only finishes and
                    // does not start setup again.
                    label = 1
                    if (k6.z_2.D(timeoutMillis, action, this) === coroutine_suspended) {
                        return coroutine_suspended
                    }
                }
                return Unit
            }
            1 -> {
                val vpnService = service as SornVpnService?
                val coroutineScope = attempt as k6.w_2?
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    h4.a_2.d0(result)
                } else {
                    h4.a_2.d0(result)
                    val action = extra as k6.z0_2?
                    if (action != null) {
                        // The scope is kept in attempt so it is still available when the coroutine
                        // resumes.
                        this.attempt = coroutineScope
                        label = 1
                        if (action.s(this) === coroutine_suspended) {
                            return coroutine_suspended
                        }
                    }
                }

                // This runs on the first pass and after resuming, and also when there is no job to
                // wait on.
                k6.z_2.i(coroutineScope!!.h())
                val store = VpnStateHolder.store
                val candidates = store.findSession(networkId)
                // If no session is stored for networkId, nothing is restarted or stopped.
                if (candidates != null) {
                    // The session restarts only while a physical network is available; otherwise a
                    // non-running state is stored first and the VPN is then stopped.
                    if (((store.state as n6.q0_2).value as app.vpn.VpnRuntimeState).physicalNetworkAvailable) {
                        vpnService!!.restartSession(networkId)
                    } else {
                        store.update(false, vpnService!!.buildState(false))
                        vpnService.stopVpn()
                    }
                }
                return Unit
            }
            2 -> {
                val node = service as n.o_2?
                when (label) {
                    0 -> {
                        h4.a_2.d0(result)
                        val self = node!!.d
                        if (!self.p_3) {
                            throw IllegalStateException("visitAncestors called on an unattached node")
                        }
                        // Walk the ancestors looking for a scrollable container marker.
                        var ancestor: t0.p_2? = self.h
                        var layoutNode: s1.d0_2? = s1.f_2.t(node)
                        var inScrollableContainer = false
                        ancestors@ while (layoutNode != null) {
                            // The 0x40000 bit is checked on the chain's aggregate flags first, so
                            // layout nodes with no matching node in their chain are skipped.
                            if (((layoutNode.y.f as t0.p_2).g and 0x40000) != 0) {
                                while (ancestor != null) {
                                    if ((ancestor.f and 0x40000) != 0) {
                                        var current: t0.p_2? = ancestor
                                        var pending: j0.d_2? = null
                                        delegates@ while (current != null) {
                                            if (current is s1.p1) {
                                                if (p.s0_2.r == current.r()) {
                                                    // Once true, the flag stays true and every loop is
                                                    // left at once.
                                                    inScrollableContainer = inScrollableContainer || (current as p.s0_2).q
                                                    if (inScrollableContainer) {
                                                        break@ancestors
                                                    }
                                                }
                                            } else if ((current.f and 0x40000) != 0 && current is s1.m_2) {
                                                // Only children carrying the 0x40000 bit are
                                                // visited. A single child is followed directly; with
                                                // more than one, all are pushed onto pending, which
                                                // starts with room for 16.
                                                var child: t0.p_2? = current.r
                                                var count = 0
                                                while (child != null) {
                                                    if ((child.f and 0x40000) != 0) {
                                                        count++
                                                        if (count == 1) {
                                                            current = child
                                                        } else {
                                                            if (pending == null) {
                                                                pending = j0.d_2(arrayOfNulls<t0.p_2>(16))
                                                            }
                                                            if (current != null) {
                                                                pending.b(current)
                                                                current = null
                                                            }
                                                            pending.b(child)
                                                        }
                                                    }
                                                    child = child.i
                                                }
                                                if (count == 1) {
                                                    continue@delegates
                                                }
                                            }
                                            // Take the next node from pending; null ends this
                                            // chain.
                                            current = s1.f_2.f(pending)
                                        }
                                    }
                                    ancestor = ancestor.h
                                }
                            }
                            // Move to the parent layout node and scan its chain; at the root,
                            // ancestor is cleared and the walk ends.
                            layoutNode = layoutNode.s()
                            if (layoutNode != null) {
                                val chain = layoutNode.y
                                if (chain != null) {
                                    ancestor = chain.e as s1.n1_2?
                                    continue@ancestors
                                }
                            }
                            ancestor = null
                        }

                        // Fallback: the press is also delayed when any enclosing ViewGroup returns
                        // true from shouldDelayChildPressedState.
                        var shouldDelay = inScrollableContainer
                        if (!shouldDelay) {
                            var parent = s1.f_2.v(node).parent
                            while (parent is ViewGroup) {
                                if (parent.shouldDelayChildPressedState()) {
                                    shouldDelay = true
                                    break
                                }
                                parent = parent.parent
                            }
                        }
                        if (shouldDelay) {
                            // label 1 is set before the delay, so resuming continues on to
                            // creating the press.
                            label = 1
                            if (k6.z_2.h(n.p_2.a, this) === coroutine_suspended) {
                                return coroutine_suspended
                            }
                        }
                    }
                    1 -> h4.a_2.d0(result)
                    2 -> {
                        // After suspending at label 2, attempt holds the press that was created
                        // before the suspension.
                        val savedPress = attempt as q.k_2?
                        h4.a_2.d0(result)
                        node!!.C = savedPress
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val press = q.k_2(networkId)
                val source = extra as q.i_2?
                attempt = press
                label = 2
                if (source!!.a(press, this) === coroutine_suspended) {
                    return coroutine_suspended
                }
                node!!.C = press
                return Unit
            }
            3 -> {
                val owner = service as p.k1_2?
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    h4.a_2.d0(result)
                } else {
                    h4.a_2.d0(result)
                    val scope = attempt as p.i1_2?
                    val target = owner!!.f(networkId)
                    val block = e0.c2_2(extra as a6.t_2?, owner, scope, 4)
                    label = 1
                    if (m.e_2.b(0.0f, target, 0.0f, m.e_2.l(7, null), block, this) === coroutine_suspended) {
                        return coroutine_suspended
                    }
                }
                return Unit
            }
            else -> {
                val source = extra as q.i_2?
                val state = service as h0.z0_2?
                when (label) {
                    0 -> {
                        h4.a_2.d0(result)
                        val current = state!!.value as q.k_2?
                        if (current != null) {
                            // Variant 4 first emits the ended form of any current value, then
                            // clears the state before creating a new one.
                            val ended = q.j_2(current)
                            if (source != null) {
                                // attempt keeps the state so branch 1 can clear it after resuming.
                                attempt = state
                                label = 1
                                if (source.a(ended, this) === coroutine_suspended) {
                                    return coroutine_suspended
                                }
                            }
                            // The state is also cleared when there is no source to emit to.
                            state.value = null
                        }
                    }
                    1 -> {
                        val savedState = attempt as h0.z0_2?
                        h4.a_2.d0(result)
                        savedState!!.value = null
                    }
                    2 -> {
                        val savedPress = attempt as q.k_2?
                        h4.a_2.d0(result)
                        state!!.value = savedPress
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // When source is null, the new press is stored without being emitted.
                val press = q.k_2(networkId)
                if (source != null) {
                    attempt = press
                    label = 2
                    if (source.a(press, this) === coroutine_suspended) {
                        return coroutine_suspended
                    }
                }
                state!!.value = press
                return Unit
            }
        }
    }

    /**
     * Creates a fresh instance with the same captured fields; variants 1 and 3 also store the
     * passed value in attempt.
     */
    override fun p(value: Any?, completion: p5.c_2?): p5.c_2 =
        when (variant) {
            0 -> {
                val currentAttempt = attempt as VpnConnectionPlan?
                val vpnService = service as SornVpnService?
                val holder = extra as a6.s_2?
                VpnTimeoutCoroutine(networkId, holder, vpnService, currentAttempt, completion)
            }
            1 -> {
                val created = VpnTimeoutCoroutine(extra as k6.z0_2?, service as SornVpnService?, networkId, completion)
                created.attempt = value
                created
            }
            2 -> {
                val node = service as n.o_2?
                val source = extra as q.i_2?
                VpnTimeoutCoroutine(node, networkId, source, completion, 2)
            }
            3 -> {
                val owner = service as p.k1_2?
                val holder = extra as a6.t_2?
                val created = VpnTimeoutCoroutine(owner, networkId, holder, completion, 3)
                created.attempt = value
                created
            }
            else -> {
                val state = service as h0.z0_2?
                val source = extra as q.i_2?
                VpnTimeoutCoroutine(state, networkId, source, completion, 4)
            }
        }

    /**
     * Each call builds a new instance and starts it at label 0.
     */
    override fun h(value: Any?, completion: Any?): Any? =
        when (variant) {
            3 -> (p(value as p.i1_2?, completion as p5.c_2?) as VpnTimeoutCoroutine).r(Unit)
            else -> (p(value as k6.w_2?, completion as p5.c_2?) as VpnTimeoutCoroutine).r(Unit)
        }
}
