package app.vpn

import app.account.sync.RepositoryGraph
import app.dns.filter.AppSettings
import com.velnovel.sornvpn.vpn.SornVpnService
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.launch

/**
 * One collector shared by several flows. kind picks the branch and decides how first and second
 * are cast.
 */
class SuspendDispatch(val kind: Int, val first: Any?, val second: Any?) : FlowCollector<Any?> {
    /**
     * Always kind 5. The flow argument is not stored.
     */
    constructor(flow: n6.d_2<*>, previous: Ref.ObjectRef<Any?>, downstream: FlowCollector<Any?>) : this(5, previous, downstream)

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val settings = value as AppSettings
                val service = first as SornVpnService
                val controller = AppComponents.controller
                controller.setProtectionMode(settings.effectiveProtectionPreference())
                service.reapplySettings()
                service.refreshPreferences()
                service.refreshRouting()
                val connection = controller.scope.value.connection
                val strictMode = connection.isStrictProtection()
                val location = connection.location
                val shouldControl = strictMode && service.backend.currentTunnel() != null &&
                    (second as RepositoryGraph).account.token.value != null
                val rotation = LocationRotation.controller
                // applyState runs even when shouldControl is false, so rotation state follows
                // every settings change.
                val accepted = rotation.applyState(service.rotationRequest(settings), location?.id)
                // Reconnect needs strict mode, a live tunnel and an account token. Otherwise a
                // paused, enabled rotation reselects the current location.
                if (shouldControl && accepted) {
                    service.reconnect(true)
                } else if (shouldControl && rotation.state.value.paused && rotation.state.value.enabled) {
                    rotation.selectLocation(location!!.id)
                }
            }
            1 -> {
                val target = (value as z0.c_2).a_3
                val animatable = first as m.d_2
                // Launches only when both values satisfy c6.a_2.E and their z0.c_2.e results
                // differ; otherwise the new value is set at once.
                if (c6.a_2.E((animatable.d() as z0.c_2).a_3) && c6.a_2.E(target) &&
                    z0.c_2.e((animatable.d() as z0.c_2).a_3) != z0.c_2.e(target)
                ) {
                    (second as CoroutineScope).launch(block = b0.f0_2(animatable, target, null))
                } else {
                    animatable.e(z0.c_2(target))
                }
            }
            2 -> {
                val interaction = value as q.h_2
                val host = first as d0.a_2
                if (interaction is q.k_2) {
                    var layer = host.k
                    // The layer is created on first use and reused for later interactions.
                    if (layer == null) {
                        layer = d0.u_2.a(host.j)
                        host.k = layer
                    }
                    val ripple = layer.a(host)
                    ripple.b(interaction, host.f, host.n, host.o, host.h.value, host.i.value.d, host.p)
                    host.l.value = ripple
                } else if (interaction is q.l_2) {
                    host.l.value?.d()
                } else if (interaction is q.j_2) {
                    host.l.value?.d()
                } else {
                    host.e.f(interaction, second as CoroutineScope)
                }
            }
            3 -> {
                val interaction = value as q.h_2
                val node = first as d0.q_2
                if (interaction is q.m_2) {
                    if (node.y) {
                        node.G0(interaction)
                    } else {
                        node.z.a(interaction)
                    }
                } else {
                    val scope = second as CoroutineScope
                    var ripples = node.v
                    // Created lazily; s1.f_2.m(node) runs only on that first creation.
                    if (ripples == null) {
                        ripples = d0.w_2(node.u, node.r)
                        s1.f_2.m(node)
                        node.v = ripples
                    }
                    ripples.f(interaction, scope)
                }
            }
            4 -> {
                val interaction = value as q.h_2
                val counter = first as Ref.IntRef
                if (interaction is q.k_2) {
                    counter.element++
                } else if (interaction is q.l_2) {
                    counter.element--
                } else if (interaction is q.j_2) {
                    counter.element--
                }
                // counter rises per q.k_2 and falls per q.l_2 or q.j_2. The node is touched only
                // when busy flips.
                val isBusy = counter.element > 0
                val node = second as e0.a6_2
                if (node.s != isBusy) {
                    node.s = isBusy
                    s1.f_2.n(node)
                }
            }
            5 -> {
                val previous = first as Ref.ObjectRef<Any?>
                // While previous still holds o6.c_2.b, any value passes. After that, only values
                // unequal to the last one forwarded are emitted.
                if (previous.element === o6.c_2.b || previous.element != value) {
                    previous.element = value
                    (second as FlowCollector<Any?>).emit(value)
                }
            }
            6 -> {
                val predicate = first as suspend (Any?) -> Boolean
                if (predicate(value)) {
                    (second as FlowCollector<Any?>).emit(value)
                } else {
                    // A false predicate ends collection by throwing o6.a_2 tagged with this
                    // collector.
                    throw o6.a_2(this)
                }
            }
            7 -> {
                val predicate = first as suspend (Any?) -> Boolean
                if (predicate(value)) {
                    (second as Ref.ObjectRef<Any?>).element = value
                    // Stores the first matching value, then aborts collection the same way.
                    throw o6.a_2(this)
                }
            }
            8 -> {
                runStart((value as Number).toInt())
            }
            else -> {
                val interaction = value as q.h_2
                val interactions = first as ArrayList<q.h_2>
                if (interaction is q.d_2) {
                    interactions.add(interaction)
                } else if (interaction is q.e_2) {
                    // Removes the earlier q.d_2 carried in a; second stays true while any remain.
                    interactions.remove(interaction.a)
                }
                (second as h0.z0_2<Boolean>).value = !interactions.isEmpty()
            }
        }
    }

    suspend fun runStart(alpha: Int) {
        // START is emitted once, on the first positive value. Zero, negatives and repeats emit
        // nothing.
        if (alpha > 0) {
            val started = first as Ref.BooleanRef
            if (!started.element) {
                started.element = true
                (second as FlowCollector<SharingCommand>).emit(SharingCommand.START)
            }
        }
    }
}
