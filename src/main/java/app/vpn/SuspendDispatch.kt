/*
 * Routes each emitted value to one of several collector behaviours chosen by kind: VPN settings
 * handling, Compose offset animation, ripple and thumb press tracking, distinct filtering,
 * take-while, first-match capture, a one-time sharing start, and focus tracking. The fields first
 * and second hold the state or target for each kind and are cast on every emit, so a kind must be
 * built with the objects its branch expects or emit throws ClassCastException. The secondary
 * constructor builds the kind 5 distinct filter. Kind 8 hands its value to runStart, which emits
 * SharingCommand.START once.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.vpn

import core.AppComponents
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.node.invalidateMeasurement

import app.account.sync.RepositoryGraph
import app.dns.filter.AppSettings
import com.velnovel.sornvpn.vpn.SornVpnService
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import androidx.compose.ui.geometry.isSpecified
import androidx.compose.foundation.text.selection.MagnifierSpringSpec

/**
 * kind selects the branch of emit and fixes what first and second must be; emit and runStart are
 * the only methods that read them.
 */
class SuspendDispatch(val kind: Int, val first: Any?, val second: Any?) : FlowCollector<Any?> {
    /**
     * Builds kind 5 with previous as first and downstream as second; flow is not stored.
     */
    constructor(flow: Flow<*>, previous: Ref.ObjectRef<Any?>, downstream: FlowCollector<Any?>) : this(5, previous, downstream)

    /**
     * Each branch casts value, first and second to the types its kind expects; any kind outside 0
     * to 8 falls to the focus branch.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val settings = value as AppSettings
                val service = first as SornVpnService
                val controller = AppComponents.controller
                // The protection mode is applied first and the service then refreshes its state;
                // the connection is read only after these calls.
                controller.setProtectionMode(settings.effectiveProtectionPreference())
                service.updateConnectivityState()
                service.refreshAndroidSetup()
                service.updateNotification()
                val connection = controller.scope.value.connection
                val strictMode = connection.isStrictProtection()
                val location = connection.location
                // Rotation is controlled only in strict protection, with a live backend session
                // and a non-null account token.
                val shouldControl = strictMode && service.backend.currentSession() != null &&
                    (second as RepositoryGraph).account.token.value != null
                val rotation = ServiceHolder.holder
                // applyState runs for every settings value, even when shouldControl is false; its
                // result matters only together with shouldControl.
                val accepted = rotation.applyState(rotationRequest(settings), location?.id)
                if (shouldControl && accepted) {
                    service.scheduleRotation(true)
                } else if (shouldControl && (rotation.state.value as RotationStatus).paused && (rotation.state.value as RotationStatus).enabled) {
                    // When the request is not accepted but rotation is both paused and enabled,
                    // the current location is reselected instead of scheduling a rotation.
                    rotation.selectLocation(location!!.id)
                }
            }
            1 -> {
                val target = value as Offset
                // The animation runs in the scope held in second, so emit returns without waiting
                // for it, while snapTo in the else branch is awaited here.
                val animatable = first as androidx.compose.animation.core.Animatable<Offset, *>
                // Launches only when both values are specified and their y coordinates
                // differ; otherwise the new value is set at once.
                if (animatable.value.isSpecified && target.isSpecified &&
                    animatable.value.y != target.y
                ) {
                    (second as CoroutineScope).launch { animatable.animateTo(target, MagnifierSpringSpec) }
                } else {
                    animatable.snapTo(target)
                }
            }
            2 -> {
                val interaction = value as androidx.compose.foundation.interaction.Interaction
                val host = first as androidx.compose.material.ripple.AndroidRippleIndicationInstance
                // The instance's ripple container, host view and state layer are private, so its
                // own addRipple, removeRipple and updateStateLayer do the work.
                if (interaction is androidx.compose.foundation.interaction.PressInteraction.Press) {
                    host.addRipple(interaction, second as CoroutineScope)
                } else if (interaction is androidx.compose.foundation.interaction.PressInteraction.Release) {
                    // Release and Cancel both end the ripple started by the Press they carry.
                    host.removeRipple(interaction.press)
                } else if (interaction is androidx.compose.foundation.interaction.PressInteraction.Cancel) {
                    host.removeRipple(interaction.press)
                } else {
                    // Any interaction other than Press, Release or Cancel feeds the state layer.
                    host.updateStateLayer(interaction, second as CoroutineScope)
                }
            }
            3 -> {
                val interaction = value as androidx.compose.foundation.interaction.Interaction
                val node = first as androidx.compose.material.ripple.RippleNode
                if (interaction is androidx.compose.foundation.interaction.PressInteraction) {
                    // A press that arrives before the node has a valid size is queued in
                    // pendingInteractions rather than dropped.
                    if (node.hasValidSize) {
                        node.handlePressInteraction(interaction)
                    } else {
                        node.pendingInteractions.add(interaction)
                    }
                } else {
                    // Interactions that are not presses go to the state layer, using the scope
                    // held in second.
                    val scope = second as CoroutineScope
                    var ripples = node.stateLayer
                    // Created lazily; invalidateDraw() runs only on that first creation.
                    if (ripples == null) {
                        ripples = androidx.compose.material.ripple.StateLayer(node.bounded, node.rippleAlpha)
                        node.invalidateDraw()
                        node.stateLayer = ripples
                    }
                    ripples.handleInteraction(interaction, scope)
                }
            }
            4 -> {
                val interaction = value as androidx.compose.foundation.interaction.Interaction
                val counter = first as Ref.IntRef
                if (interaction is androidx.compose.foundation.interaction.PressInteraction.Press) {
                    counter.element++
                } else if (interaction is androidx.compose.foundation.interaction.PressInteraction.Release) {
                    counter.element--
                } else if (interaction is androidx.compose.foundation.interaction.PressInteraction.Cancel) {
                    counter.element--
                }
                // counter rises per androidx.compose.foundation.interaction.PressInteraction.Press and falls per androidx.compose.foundation.interaction.PressInteraction.Release or androidx.compose.foundation.interaction.PressInteraction.Cancel. The node is touched only
                // when busy flips.
                val isBusy = counter.element > 0
                val node = second as androidx.compose.material3.ThumbNode
                // Example: Press, Press, Release. The first Press flips isBusy to true and
                // invalidates measurement. The second Press raises the counter to 2, and Release
                // brings it back to 1, so neither changes isPressed.
                if (node.isPressed != isBusy) {
                    node.isPressed = isBusy
                    node.invalidateMeasurement()
                }
            }
            5 -> {
                val previous = first as Ref.ObjectRef<Any?>
                // While previous still holds kotlinx.coroutines.flow.internal.NULL, any value passes. After that, only values
                // unequal to the last one forwarded are emitted.
                if (previous.element === kotlinx.coroutines.flow.internal.NULL || previous.element != value) {
                    // The value is recorded before emitting, so it stays recorded even if the
                    // downstream emit throws.
                    previous.element = value
                    (second as FlowCollector<Any?>).emit(value)
                }
            }
            6 -> {
                val predicate = first as suspend (Any?) -> Boolean
                // Values pass through while the predicate holds; the first failing value is not
                // emitted.
                if (predicate(value)) {
                    (second as FlowCollector<Any?>).emit(value)
                } else {
                    // The exception carries this collector as its owner, so the operator that
                    // created the collector can tell its own abort from others.
                    throw kotlinx.coroutines.flow.internal.AbortFlowException(this)
                }
            }
            7 -> {
                val predicate = first as suspend (Any?) -> Boolean
                // Only the first matching value is stored in second; if none matches, second keeps
                // whatever it held before.
                if (predicate(value)) {
                    (second as Ref.ObjectRef<Any?>).element = value
                    throw kotlinx.coroutines.flow.internal.AbortFlowException(this)
                }
            }
            8 -> {
                // value must be a Number; it is truncated to Int before the check.
                runStart((value as Number).toInt())
            }
            else -> {
                // Focus entries build up in first; an Unfocus whose Focus is absent leaves the
                // list unchanged.
                val interaction = value as androidx.compose.foundation.interaction.Interaction
                val interactions = first as ArrayList<androidx.compose.foundation.interaction.Interaction>
                if (interaction is androidx.compose.foundation.interaction.FocusInteraction.Focus) {
                    interactions.add(interaction)
                } else if (interaction is androidx.compose.foundation.interaction.FocusInteraction.Unfocus) {
                    // Removes the earlier androidx.compose.foundation.interaction.FocusInteraction.Focus carried in focus; second stays true while any remain.
                    interactions.remove(interaction.focus)
                }
                (second as MutableState<Boolean>).value = !interactions.isEmpty()
            }
        }
    }

    /**
     * Emits START at most once for each started flag: the first positive alpha sets it, and zero,
     * negative and later values do nothing. For example, the values 0, 3, 1 emit START only on 3.
     * No STOP is sent here.
     */
    suspend fun runStart(alpha: Int) {
        if (alpha > 0) {
            val started = first as Ref.BooleanRef
            if (!started.element) {
                started.element = true
                (second as FlowCollector<SharingCommand>).emit(SharingCommand.START)
            }
        }
    }
}
