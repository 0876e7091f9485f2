/*
 * Packs five unrelated suspend lambdas into one class, chosen by variant, each a small state
 * machine that label drives across resumes. Variant 0 runs a connection setup under a timeout of
 * three or four minutes. Variant 1 waits for an optional job and then either starts the tunnel or
 * marks the state as connecting. Variants 2 and 4 emit a press interaction: 2 may first wait a tap
 * delay, and 4 first cancels an earlier press, while variant 3 animates a scroll. invoke calls
 * create to rebuild an instance of the same variant, then runs it from the start, and attempt,
 * service, networkId and extra mean different things in each variant.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.vpn

import androidx.compose.runtime.collection.MutableVector

import androidx.compose.ui.Modifier

import androidx.compose.runtime.MutableState

import android.view.ViewGroup
import app.dns.filter.VpnConnectionPlan
import com.velnovel.sornvpn.vpn.SornVpnService
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.delay
import androidx.compose.ui.node.requireView
import androidx.compose.ui.node.traverseAncestors
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.jvm.internal.Ref
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollSource

/**
 * Suspend lambda shared by several call sites; [variant] selects which body [r] runs.
 */
internal class VpnTimeoutCoroutine private constructor(
    @JvmField val variant: Int,
    @JvmField var attempt: Any?,
    @JvmField val service: Any?,
    @JvmField val networkId: Long,
    @JvmField val extra: Any?,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * 0 at start, 1 after the first suspension, and 2 in the press-emitting variants after their
     * second; other values throw.
     */
    @JvmField
    var label: Int = 0

    /**
     * Variant 0 constructor: extra holds the boolean holder that is passed on to the setup
     * coroutine.
     */
    constructor(
        networkId: Long,
        holder: Ref.BooleanRef?,
        service: SornVpnService?,
        attempt: VpnConnectionPlan?,
        completion: Continuation<Any?>?
    ) : this(0, attempt, service, networkId, holder, completion)

    /**
     * Constructor used by create for variants 2, 3 and 4; attempt starts null and is filled in by
     * create or during the run.
     */
    constructor(
        service: Any?,
        networkId: Long,
        extra: Any?,
        completion: Continuation<Any?>?,
        variant: Int
    ) : this(variant, null, service, networkId, extra, completion)

    /**
     * Variant 1 constructor: extra holds the job to wait for, which may be null.
     */
    constructor(
        job: Job?,
        service: SornVpnService?,
        networkId: Long,
        completion: Continuation<Any?>?
    ) : this(1, null, service, networkId, job, completion)

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutine_suspended = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

        when (variant) {
            0 -> {
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val currentAttempt = attempt as VpnConnectionPlan
                    // Example: multi-hop plans get 240000 ms and others 180000 ms; when the time
                    // runs out, withTimeout throws instead of returning.
                    val timeoutMillis = if (currentAttempt.multiHopEnabled) 4 * 60_000L else 3 * 60_000L
                    val action = VpnSetupCoroutine(
                        networkId,
                        extra as Ref.BooleanRef,
                        service as SornVpnService,
                        currentAttempt,
                    )
                    // label is set before the call so that a suspended setup resumes into the
                    // label-1 branch, which only checks the result.
                    label = 1
                    if (withTimeout(timeoutMillis, action::invoke, this) === coroutine_suspended) {
                        return coroutine_suspended
                    }
                }
                return Unit
            }
            1 -> {
                // In this variant attempt holds the coroutine scope that create stored from the
                // invoke value.
                val vpnService = service as SornVpnService?
                val coroutineScope = attempt as CoroutineScope?
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val action = extra as Job?
                    if (action != null) {
                        // The scope is kept in attempt so it is still at hand after join suspends
                        // and the state machine resumes.
                        this.attempt = coroutineScope
                        label = 1
                        if (action.join(this) === coroutine_suspended) {
                            return coroutine_suspended
                        }
                    }
                }

                // Stops here with a cancellation exception if the scope was cancelled while
                // waiting on the job.
                coroutineScope!!.coroutineContext.ensureActive()
                val store = VpnStateHolder.state
                // A null result skips both branches, so nothing is started or updated for this
                // networkId.
                val candidates = store.getPlanIfCurrent(networkId)
                if (candidates != null) {
                    // With a physical network the tunnel is started; without one the state is
                    // marked as connecting and the notification is refreshed.
                    if (((store.scope as MutableStateFlow<*>).value as app.vpn.VpnRuntimeState).physicalNetworkAvailable) {
                        vpnService!!.startTunnelLocked(networkId)
                    } else {
                        store.markConnecting(false, vpnService!!.isSwitchable(false))
                        vpnService.updateNotification()
                    }
                }
                return Unit
            }
            2 -> {
                val node = service as androidx.compose.foundation.AbstractClickableNode?
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        // Walk the ancestors looking for an enabled scrollable container (traverseAncestors
                        // throws for an unattached node).
                        var inScrollableContainer = false
                        node!!.traverseAncestors(androidx.compose.foundation.gestures.ScrollableContainerNode.TraverseKey) { ancestor ->
                            // Once true, the flag stays true and the walk stops.
                            inScrollableContainer = inScrollableContainer || (ancestor as androidx.compose.foundation.gestures.ScrollableContainerNode).enabled
                            !inScrollableContainer
                        }

                        // If no enabled scrollable ancestor was found, the Android view parents
                        // are checked too, and any ViewGroup asking to delay its children's
                        // pressed state counts.
                        var shouldDelay = inScrollableContainer
                        if (!shouldDelay) {
                            var parent = node.requireView().parent
                            while (parent is ViewGroup) {
                                if (parent.shouldDelayChildPressedState()) {
                                    shouldDelay = true
                                    break
                                }
                                parent = parent.parent
                            }
                        }
                        // When a delay is needed, the press is emitted only after
                        // TapIndicationDelay; on resume, label 1 just checks the result and falls
                        // through to the emit.
                        if (shouldDelay) {
                            label = 1
                            if (delay(androidx.compose.foundation.TapIndicationDelay, this) === coroutine_suspended) {
                                return coroutine_suspended
                            }
                        }
                    }
                    1 -> result.throwOnFailure()
                    // Resumed after a suspended emit: the press saved in attempt is stored on the
                    // node.
                    2 -> {
                        val savedPress = attempt as androidx.compose.foundation.interaction.PressInteraction.Press?
                        result.throwOnFailure()
                        node!!.pressInteraction = savedPress
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Here networkId carries the packed press position, which is turned back into an
                // Offset.
                val press = androidx.compose.foundation.interaction.PressInteraction.Press(Offset(networkId))
                val source = extra as androidx.compose.foundation.interaction.MutableInteractionSource?
                attempt = press
                // The press is kept in attempt, and label is set to 2 before emitting, so that a
                // suspended emit resumes into the branch that stores it.
                label = 2
                if (source!!.emit(press, this) === coroutine_suspended) {
                    return coroutine_suspended
                }
                node!!.pressInteraction = press
                return Unit
            }
            3 -> {
                val owner = service as androidx.compose.foundation.gestures.ScrollingLogic?
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    // create put the invoke value here: the nested scroll scope the steps scroll
                    // through.
                    val scope = attempt as androidx.compose.foundation.gestures.NestedScrollScope?
                    val target = with(owner!!) { Offset(networkId).toFloat() }
                    // Each animation step scrolls by the change since the last step and adds what was
                    // consumed to the holder.
                    val consumedSoFar = extra as Ref.FloatRef
                    val block = { currentValue: Float, _: Float ->
                        val delta = currentValue - consumedSoFar.element
                        with(owner) {
                            // Example: if steps arrive at 10, 25 and 40 and each scroll is fully
                            // consumed, the deltas are 10, 15 and 15, and the holder ends at 40.
                            consumedSoFar.element += scope!!.scrollBy(delta.reverseIfNeeded().toOffset(), NestedScrollSource.UserInput).toFloat().reverseIfNeeded()
                        }
                    }
                    label = 1
                    // Animates from 0 to the target with zero initial velocity on a default
                    // spring; a label-1 resume only checks the result.
                    if (callSuspend(this) { androidx.compose.animation.core.animate(0.0f, target, 0.0f, androidx.compose.animation.core.spring(), block) } === coroutine_suspended) {
                        return coroutine_suspended
                    }
                }
                return Unit
            }
            else -> {
                // Variant 4: service is the state holding the current press, and extra is the
                // optional interaction source.
                val source = extra as androidx.compose.foundation.interaction.MutableInteractionSource?
                val state = service as MutableState<Any?>?
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        // A press already in the state is cancelled first; with no source, the
                        // state is simply cleared without emitting.
                        val current = state!!.value as androidx.compose.foundation.interaction.PressInteraction.Press?
                        if (current != null) {
                            val ended = androidx.compose.foundation.interaction.PressInteraction.Cancel(current)
                            if (source != null) {
                                // The state is saved in attempt so that the label-1 resume can
                                // clear it after the cancel has been emitted.
                                attempt = state
                                label = 1
                                if (source.emit(ended, this) === coroutine_suspended) {
                                    return coroutine_suspended
                                }
                            }
                            state.value = null
                        }
                    }
                    1 -> {
                        val savedState = attempt as MutableState<Any?>?
                        result.throwOnFailure()
                        savedState!!.value = null
                    }
                    2 -> {
                        val savedPress = attempt as androidx.compose.foundation.interaction.PressInteraction.Press?
                        result.throwOnFailure()
                        state!!.value = savedPress
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // After any old press is cleared, a new press at the packed position is emitted
                // when a source exists and is then stored in the state; label 2 covers an emit
                // that suspends.
                val press = androidx.compose.foundation.interaction.PressInteraction.Press(Offset(networkId))
                if (source != null) {
                    attempt = press
                    label = 2
                    if (source.emit(press, this) === coroutine_suspended) {
                        return coroutine_suspended
                    }
                }
                state!!.value = press
                return Unit
            }
        }
    }

    /**
     * Rebuilds an instance of the same variant from the current fields; variants 1 and 3 also keep
     * the invoke value in attempt, while variant 0 keeps its plan there.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST", "NAME_SHADOWING")
        val completion = completion as Continuation<Any?>
        return when (variant) {
            0 -> {
                val currentAttempt = attempt as VpnConnectionPlan?
                val vpnService = service as SornVpnService?
                val holder = extra as Ref.BooleanRef?
                VpnTimeoutCoroutine(networkId, holder, vpnService, currentAttempt, completion)
            }
            1 -> {
                val created = VpnTimeoutCoroutine(extra as Job?, service as SornVpnService?, networkId, completion)
                created.attempt = value
                created
            }
            2 -> {
                val node = service as androidx.compose.foundation.AbstractClickableNode?
                val source = extra as androidx.compose.foundation.interaction.MutableInteractionSource?
                VpnTimeoutCoroutine(node, networkId, source, completion, 2)
            }
            3 -> {
                val owner = service as androidx.compose.foundation.gestures.ScrollingLogic?
                val holder = extra as Ref.FloatRef?
                val created = VpnTimeoutCoroutine(owner, networkId, holder, completion, 3)
                created.attempt = value
                created
            }
            else -> {
                val state = service as MutableState<Any?>?
                val source = extra as androidx.compose.foundation.interaction.MutableInteractionSource?
                VpnTimeoutCoroutine(state, networkId, source, completion, 4)
            }
        }
    }

    /**
     * Variant 3 receives a nested scroll scope and the other variants a coroutine scope; either
     * way, a fresh instance runs from label 0 with a Unit result.
     */
    override fun invoke(value: Any?, completion: Any?): Any? =
        when (variant) {
            3 -> (create(value as androidx.compose.foundation.gestures.NestedScrollScope?, completion as Continuation<*>) as VpnTimeoutCoroutine).invokeSuspend(UnitResult)
            else -> (create(value as CoroutineScope?, completion as Continuation<*>) as VpnTimeoutCoroutine).invokeSuspend(UnitResult)
        }
}
