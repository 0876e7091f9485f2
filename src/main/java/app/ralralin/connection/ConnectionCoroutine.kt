/*
 * Runs one of twenty suspend branches inside a single coroutine object. caseIndex picks the
 * branch, receiver and argument carry its inputs, and state records where a suspended branch will
 * resume. A caller starts a branch through invoke, which asks create for a fresh instance and
 * drives that instance's invokeSuspend once with UnitResult. Each later resumption re-enters
 * invokeSuspend, which switches first on caseIndex and then on state. The branches cover flow
 * collection and emission, per-frame popup position tracking, login and settings updates on
 * VpnViewModel, ticking clocks, text input sessions, scroll capture cleanup, a time-limited
 * broadcast task and cursor blinking.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.ExperimentalComposeApi::class)

package app.ralralin.connection

import androidx.compose.runtime.monotonicFrameClock
import androidx.compose.ui.node.findNearestAncestor
import androidx.compose.ui.node.requireLayoutCoordinates
import androidx.compose.foundation.relocation.defaultBringIntoViewParent

import app.vpn.SuspendDispatch
import app.vpn.UnitResult
import app.vpn.callSuspend
import app.vpn.collect
import app.vpn.emit
import app.vpn.coroutineScope
import app.vpn.delay
import app.vpn.withTimeout
import app.vpn.join
import app.sheet.FilterUpdater
import androidx.compose.foundation.text.input.internal.InputMethodManagerImpl
import androidx.compose.ui.platform.establishTextInputSession
import app.vpn.NetworkTaskCoroutine
import android.content.BroadcastReceiver
import android.content.Context
import android.view.View
import androidx.compose.ui.platform.PlatformTextInputSessionScope
import com.velnovel.sornvpn.R
import androidx.compose.ui.geometry.Rect
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.withFrameMillis
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import androidx.compose.runtime.MutableState
import java.time.Instant
import androidx.compose.ui.input.pointer.PointerInputScope
import app.dns.filter.AccountSummary
import app.dns.filter.AppSettings
import app.dns.filter.ConsumerError
import app.dns.filter.LoginError
import app.dns.filter.SafeErrorException
import app.dns.filter.FastestServerMeasurement
import app.dns.filter.VpnLocation
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.StateFlow
import androidx.compose.foundation.gestures.DragGestureNode
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import app.ui.vpn.LoginUiState
import app.ui.vpn.Screen
import app.ui.vpn.UiMessage
import app.ui.vpn.UiState
import app.ui.vpn.UiStateReducer
import app.ui.vpn.VpnViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout
import app.ui.WindowDurationScale
import androidx.compose.ui.platform.compositionContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.intrinsics.intercepted
import androidx.compose.ui.input.pointer.util.VelocityTracker

/**
 * Combines one SuspendLambda with a two-argument function so each instance can act both as the
 * suspend block and as the continuation it resumes. State lives in its fields, so every started
 * run needs its own instance made by create.
 */
internal class ConnectionCoroutine : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Holds the resume point of the running branch. It is 0 on first entry, and the branch sets it
     * just before each call that may suspend. Any value a branch does not handle makes it throw
     * IllegalStateException.
     */
    @JvmField var state: Int = 0
    /**
     * Fixed per instance. It selects the branch in invoke, create and invokeSuspend.
     */
    @JvmField val caseIndex: Int
    /**
     * Mutable because branches 4 and 8 write it back before suspending, so the value they need is
     * still there on resumption.
     */
    @JvmField var receiver: Any?
    @JvmField val argument: Any?

    constructor(receiver: Any?, argument: Any?, completion: Continuation<*>?, caseIndex: Int) : super(2, completion as Continuation<Any?>?) {
        // With this constructor the receiver comes from the caller. For kinds 1, 4, 8 and 14 it is
        // the value passed to create, and for the other kinds it is the template instance's own
        // receiver.
        this.caseIndex = caseIndex
        this.receiver = receiver
        this.argument = argument
    }

    /**
     * Leaves receiver null. Kinds that take their receiver from create's value get it filled in
     * when create builds the running instance.
     */
    constructor(argument: Any?, completion: Continuation<*>?, caseIndex: Int) : super(2, completion as Continuation<Any?>?) {
        this.caseIndex = caseIndex
        this.receiver = null
        this.argument = argument
    }

    // Blocks 8, 10, 18 and 19 never complete normally, so their start is always reported as suspended.
    override fun invoke(p1: Any?, p2: Any?): Any? = when (caseIndex) {
        // Each case builds a fresh instance through create and runs it synchronously once, passing
        // UnitResult as the first result.
        8  -> { (create(p1, p2 as Continuation<*>) as ConnectionCoroutine).invokeSuspend(UnitResult); kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED }
        10 -> { (create(p1, p2 as Continuation<*>) as ConnectionCoroutine).invokeSuspend(UnitResult); kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED }
        18 -> { (create(p1, p2 as Continuation<*>) as ConnectionCoroutine).invokeSuspend(UnitResult); kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED }
        in 0..17 -> (create(p1, p2 as Continuation<*>) as ConnectionCoroutine).invokeSuspend(UnitResult)
        else -> { (create(p1, p2 as Continuation<*>) as ConnectionCoroutine).invokeSuspend(UnitResult); kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED }
    }

    /**
     * Copies caseIndex and argument into a new instance, so the template instance is never mutated
     * by a run. Kinds 1, 4, 8 and 14 take the supplied value as their receiver. Kinds 0 to 18
     * otherwise keep the stored receiver. Any other caseIndex, for example 25, is built as kind
     * 19, which lands in the final else branch of invokeSuspend.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> = when (caseIndex) {
        // Here the value becomes the item that kind 1 emits into the collector held in argument.
        1    -> ConnectionCoroutine(value, argument, completion, caseIndex)
        // Kind 4 uses this value as the CoroutineScope whose isActive flag keeps its frame loop
        // running.
        4    -> ConnectionCoroutine(value, argument, completion, caseIndex)
        8    -> ConnectionCoroutine(value, argument, completion, caseIndex)
        14   -> ConnectionCoroutine(value, argument, completion, caseIndex)
        in 0..18 -> ConnectionCoroutine(receiver, argument, completion, caseIndex)
        else -> ConnectionCoroutine(receiver, argument, completion, 19)
    }

    // stopInput (kind 8) and the cursorAlpha setter (kind 18) are library internals reached only by
    // kinds copied from the library.
    @OptIn(androidx.compose.ui.text.InternalTextApi::class)
    @Suppress("INVISIBLE_SETTER")
    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Captured once, so every branch compares its suspending calls against the same marker.
        val COROUTINE_SUSPENDED = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
        val unit = Unit
        val context = this.context
        // Every branch begins with result.throwOnFailure(), so a failed resumption surfaces before
        // any work continues.
        when (caseIndex) {
            0 -> {
                when (state) {
                    0 -> {
                        result.throwOnFailure()
                        state = 1
                        // Collects the receiver flow into the collector from argument. If collect
                        // finishes without suspending, Unit is returned at once.
                        if ((this.receiver as Flow<Any?>).collect(this.argument as FlowCollector<Any?>, this) === COROUTINE_SUSPENDED)
                            return COROUTINE_SUSPENDED
                        return unit
                    }
                    // Resumption after a suspended collect only checks for failure, because
                    // collection has already ended.
                    1 -> { result.throwOnFailure(); return unit }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            1 -> {
                when (state) {
                    0 -> {
                        result.throwOnFailure()
                        state = 1
                        // Emits the receiver value into the FlowCollector in argument and
                        // completes once the emission has been delivered.
                        if ((this.argument as FlowCollector<Any?>).emit(this.receiver, this) === COROUTINE_SUSPENDED)
                            return COROUTINE_SUSPENDED
                        return unit
                    }
                    1 -> { result.throwOnFailure(); return unit }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            2 -> {
                when (state) {
                    0 -> {
                        result.throwOnFailure()
                        val pointerScope = this.receiver as PointerInputScope
                        val tracker = VelocityTracker()
                        val node = this.argument as DragGestureNode
                        // Kind 2 is a copy of DragGestureNode's pointer-input block (library internals) that nothing constructs.
                        val gestureBlock: suspend CoroutineScope.() -> Unit = throw IllegalStateException("kind 2 is not used")
                        state = 1
                        if (coroutineScope(gestureBlock, this) === COROUTINE_SUSPENDED)
                            return COROUTINE_SUSPENDED
                        return unit
                    }
                    1 -> { result.throwOnFailure(); return unit }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            3 -> {
                when (state) {
                    0 -> {
                        result.throwOnFailure()
                        // The list is shared with the SuspendDispatch collector built below, and
                        // that collector holds the argument state as well.
                        val list = ArrayList<Any?>()
                        val interactions = (this.receiver as androidx.compose.foundation.interaction.MutableInteractionSource).interactions
                        val collector = SuspendDispatch(9, list, this.argument as MutableState<Any?>)
                        state = 1
                        // Collecting never finishes normally.
                        (interactions as SharedFlow<Any?>).collect(collector, this)
                        // The return value of collect is ignored, and the branch always reports
                        // suspension.
                        return COROUTINE_SUSPENDED
                    }
                    1 -> { result.throwOnFailure(); return unit }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            4 -> {
                // Re-reads the on-screen location once per frame and updates when it moved.
                val controller: CoroutineScope
                // State 0 is the first entry. State 1 means a frame has just arrived, so the
                // position comparison runs before the loop continues.
                when (state) {
                    0 -> {
                        result.throwOnFailure()
                        controller = this.receiver as CoroutineScope
                    }
                    1 -> {
                        controller = this.receiver as CoroutineScope
                        result.throwOnFailure()
                        val default = this.argument as androidx.compose.ui.window.PopupLayout
                        val intArray = default.locationOnScreen
                        // Both old coordinates must be read before getLocationOnScreen overwrites
                        // the same array, or the comparison below would always see equal values
                        // and updateParentBounds() would never run.
                        val idx0 = intArray[0]
                        val idx1 = intArray[1]
                        default.composeView.getLocationOnScreen(intArray)
                        val idx1B = intArray[0]
                        val idx2 = intArray[1]
                        if (idx0 != idx1B || idx1 != idx2)
                            default.updateParentBounds()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The loop ends, and the branch returns Unit, only once the receiver scope is no
                // longer active.
                while (controller.isActive) {
                    // The frame time is ignored. The wait only paces the loop to one check per
                    // frame.
                    val frameBlock = { _: Long -> }
                    // Stored back into receiver so that the resume path in state 1 can read the
                    // same scope.
                    this.receiver = controller
                    state = 1
                    // When the context carries an InfiniteAnimationPolicy, each frame wait is
                    // wrapped in onInfiniteOperation. Otherwise the monotonic frame clock is used
                    // directly.
                    val policy = context.get(InfiniteAnimationPolicy.Key)
                    if ((suspend {
                            if (policy != null) policy.onInfiniteOperation { context.monotonicFrameClock.withFrameNanos(frameBlock) }
                            else context.monotonicFrameClock.withFrameNanos(frameBlock)
                        }).startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED)
                        // If the frame arrived without suspending, the comparison below runs in
                        // this same call. After a real suspension, the identical code in state 1
                        // runs instead.
                        return COROUTINE_SUSPENDED

                    val default = this.argument as androidx.compose.ui.window.PopupLayout
                    val intArray = default.locationOnScreen
                    val idx0 = intArray[0]
                    val idx1 = intArray[1]
                    default.composeView.getLocationOnScreen(intArray)
                    val idx1B = intArray[0]
                    val idx2 = intArray[1]
                    // For example, if the stored location is (100, 200) and the view now reports
                    // (100, 240), the y values differ and the parent bounds are recomputed.
                    if (idx0 != idx1B || idx1 != idx2) {
                        default.updateParentBounds()
                    }
                }
                return unit
            }
            5 -> {
                val viewModel = this.receiver as VpnViewModel
                when (state) {
                    0 -> {
                        result.throwOnFailure()
                        // The string argument is turned into a character array before being handed
                        // to auth.login.
                        val chars = (this.argument as String).toCharArray()
                        state = 1
                        // Calls login with the second argument set to true. If it completes
                        // immediately, its result is handled in this same call.
                        val outcome = callSuspend(this) { viewModel.dependencies.auth.login(chars, true) }
                        if (outcome === COROUTINE_SUSPENDED)
                            return COROUTINE_SUSPENDED
                        return finishSessionRestore(viewModel, outcome)
                    }
                    // On resume the outcome arrives wrapped in result, and its Result value is
                    // unwrapped before being handed on.
                    1 -> { result.throwOnFailure(); return finishSessionRestore(viewModel, result.getOrNull()) }
                    // State 2 is set by finishSessionRestore before tryAutoConnect. Resuming from
                    // that call only checks for failure.
                    2 -> { result.throwOnFailure(); return unit }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            6 -> {
                val viewModel = this.receiver as VpnViewModel
                when (state) {
                    0 -> {
                        result.throwOnFailure()
                        // The reducer is built from the argument location, which may be null, and
                        // is applied to the stored AppSettings.
                        val reducer = UiStateReducer(2, this.argument as VpnLocation?)
                        state = 1
                        // Whether or not the emit suspends, control reaches the connection check
                        // below, either straight away or after resuming in state 1.
                        if (callSuspend(this) { viewModel.dependencies.settings.emitEvent(reducer as (AppSettings) -> AppSettings) } === COROUTINE_SUSPENDED)
                            return COROUTINE_SUSPENDED
                    }
                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // A notice is posted only when the current connection phase is one of
                // VpnViewModel.activeStates. The screen then switches to SETTINGS either way.
                if (VpnViewModel.activeStates.contains((viewModel.uiState.value as UiState).connection.phase)) {
                    viewModel.uiMessage.value = UiMessage(R.string.ui_entry_saved_reconnect_or_choose_a_new)
                }
                viewModel.screenState.value = Screen.SETTINGS
                return unit
            }
            7 -> {
                // Refreshes the stored time every second while a start time is set.
                val refresh = this.argument as MutableState<Any?>
                when (state) {
                    0 -> result.throwOnFailure()
                    // After a suspended delay, the time is refreshed here and the loop below
                    // starts the next one-second wait. Each tick therefore stores the time exactly
                    // once.
                    1 -> { result.throwOnFailure(); refresh.value = Instant.now() }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // This branch never writes receiver, so a non-null value keeps the loop running
                // until the coroutine is cancelled. A null value returns Unit at once.
                while (this.receiver as Instant? != null) {
                    state = 1
                    if (delay(1000L, this) === COROUTINE_SUSPENDED)
                        return COROUTINE_SUSPENDED
                    refresh.value = Instant.now()
                }
                return unit
            }
            8 -> {
                when (state) {
                    0 -> {
                        result.throwOnFailure()
                        val inputScope = this.receiver as androidx.compose.ui.platform.InputMethodSession
                        val session = this.argument as androidx.compose.ui.platform.AndroidPlatformTextInputSession
                        this.receiver = inputScope
                        state = 1
                        // The continuation is never handed to anything that resumes it. Only
                        // cancellation ends the wait, and that runs the cleanup registered below.
                        val continuation = CancellableContinuationImpl(this.intercepted(), 1)
                        continuation.initCancellability()
                        val service = session.textInputService
                        val request = service.platformTextInputService
                        // Input is started on the platform service before the new TextInputSession
                        // is stored as the current session.
                        request.startInput()
                        val handle = androidx.compose.ui.text.input.TextInputSession(service, request)
                        service._currentInputSession.set(handle)
                        // On cancellation the input method session is disposed and text input is
                        // stopped on the same service.
                        continuation.invokeOnCancellation({ inputScope.dispose(); session.textInputService.stopInput() })
                        if (continuation.getResult() === COROUTINE_SUSPENDED)
                            return COROUTINE_SUSPENDED
                    }
                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Reaching this point is not expected, so the branch throws instead of returning.
                throw NoWhenBranchMatchedException()
            }
            9 -> {
                val recomposer = this.receiver as Recomposer
                val view = this.argument as View
                var failure: Throwable? = null
                when (state) {
                    0 -> {
                        result.throwOnFailure()
                        try {
                            state = 1
                            // Waits for the recomposer to finish. A failure, whether thrown now or
                            // delivered on resumption in state 1, is kept in failure rather than
                            // thrown immediately.
                            if ((suspend { recomposer.join() }).startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED)
                                return COROUTINE_SUSPENDED
                        } catch (t: Throwable) { failure = t }
                    }
                    1 -> {
                        try {
                            result.throwOnFailure()
                        } catch (t: Throwable) { failure = t }
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The tag is cleared only while view.compositionContext still returns this recomposer, so a
                // composition context set on the view in the meantime is left in place. Any
                // failure from the wait is rethrown only after this cleanup.
                if (view.compositionContext === recomposer)
                    view.setTag(R.id.androidx_compose_ui_view_composition_context, null)
                if (failure != null) throw failure
                return unit
            }
            10 -> {
                when (state) {
                    0 -> {
                        result.throwOnFailure()
                        state = 1
                        // Collects the StateFlow into a FilterUpdater built with the argument
                        // WindowDurationScale. A StateFlow collection does not complete on its
                        // own.
                        if ((this.receiver as StateFlow<Any?>).collect(FilterUpdater(6, this.argument as WindowDurationScale), this) === COROUTINE_SUSPENDED)
                            return COROUTINE_SUSPENDED
                    }
                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Thrown only if collection returns, which the branch treats as impossible.
                throw NoWhenBranchMatchedException()
            }
            11 -> {
                when (state) {
                    0 -> {
                        result.throwOnFailure()
                        val list = this.receiver as List<*>
                        val iterator = list.iterator()
                        // An empty list throws NoSuchElementException, so the caller must supply
                        // at least one measurement.
                        if (!iterator.hasNext()) throw NoSuchElementException()
                        // Scans for the smallest measuredAt, which is the oldest measurement.
                        var minValue = (iterator.next() as FastestServerMeasurement).measuredAt
                        while (iterator.hasNext()) {
                            val value = (iterator.next() as FastestServerMeasurement).measuredAt
                            if (minValue > value) minValue = value
                        }
                        // Wait until the oldest entry is 20 minutes old.
                        val nextDue = (minValue + 1200000L) - System.currentTimeMillis()
                        // For example, an oldest entry 5 minutes old gives 1,200,000 - 300,000 =
                        // 900,000 ms of delay. An entry 25 minutes old gives a negative value,
                        // which is clamped to 0.
                        val d = if (nextDue < 0L) 0L else nextDue
                        state = 1
                        if (delay(d, this) === COROUTINE_SUSPENDED)
                            return COROUTINE_SUSPENDED
                    }
                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                (this.argument as MutableLongState).longValue = System.currentTimeMillis()
                return unit
            }
            12 -> {
                val node = this.receiver as androidx.compose.foundation.relocation.BringIntoViewResponderNode
                when (state) {
                    0 -> {
                        result.throwOnFailure()
                        var handler: androidx.compose.foundation.relocation.BringIntoViewParent? = null
                        // Nothing is started unless both node.isAttached and node.node.isAttached are set. In that
                        // case the block returns Unit without suspending.
                        if (node.isAttached) {
                            if (node.node.isAttached) {
                                // Looks for the nearest ancestor registered under the responder
                                // node's TraverseKey.
                                handler = node.findNearestAncestor(androidx.compose.foundation.relocation.BringIntoViewResponderNode.TraverseKey) as androidx.compose.foundation.relocation.BringIntoViewParent?
                                if (handler == null) {
                                    // When the lookup finds no handler, a new defaultBringIntoViewParent is built for
                                    // this node.
                                    handler = node.defaultBringIntoViewParent()
                                }
                            }
                            // If node.isAttached is set but node.node.isAttached is not, handler
                            // stays null and the branch returns Unit without any request.
                            if (handler != null) {
                                val coordinates = node.requireLayoutCoordinates()
                                state = 1
                                // Asks the handler to bring this node's layout into view, using
                                // the rectangle supplier from argument.
                                if (callSuspend(this) { handler.bringChildIntoView(coordinates, argument as () -> Rect?) } === COROUTINE_SUSPENDED)
                                    return COROUTINE_SUSPENDED
                            }
                        }
                        return unit
                    }
                    1 -> { result.throwOnFailure(); return unit }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            13 -> {
                when (state) {
                    0 -> {
                        result.throwOnFailure()
                        state = 1
                        // Kind 13 is a copy of a Compose pointer-input block (library internals) that nothing constructs.
                        throw IllegalStateException("kind 13 is not used")
                            return COROUTINE_SUSPENDED
                        return unit
                    }
                    1 -> { result.throwOnFailure(); return unit }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            14 -> {
                when (state) {
                    0 -> {
                        result.throwOnFailure()
                        state = 1
                        // Kind 14 is a copy of a Compose pointer-input block (library internals) that nothing constructs.
                        throw IllegalStateException("kind 14 is not used")
                            return COROUTINE_SUSPENDED
                        return unit
                    }
                    1 -> { result.throwOnFailure(); return unit }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            15 -> {
                val holder = this.receiver as androidx.compose.ui.scrollcapture.ComposeScrollCaptureCallback
                when (state) {
                    0 -> {
                        result.throwOnFailure()
                        val e1 = holder.scrollTracker
                        state = 1
                        // Scrolls by the negative of the current scrollAmount, which undoes the
                        // accumulated scroll. For example, an amount of 120 gives scrollBy(-120).
                        if (callSuspend(this) { e1.scrollBy(0.0F - e1.scrollAmount) } === COROUTINE_SUSPENDED)
                            return COROUTINE_SUSPENDED
                    }
                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Runs only after the scroll back has finished. The session-ended listener fires
                // first and the argument Runnable second.
                holder.listener.onSessionEnded()
                (this.argument as Runnable).run()
                return unit
            }
            16 -> {
                // Gives the broadcast work at most 8 seconds; ordinary failures are ignored, the broadcast is always finished.
                val pendingResult = this.receiver as BroadcastReceiver.PendingResult
                when (state) {
                    0 -> {
                        result.throwOnFailure()
                        try {
                            // The task receives the argument Context, and withTimeout cancels it
                            // after 8000 ms.
                            val task = NetworkTaskCoroutine(this.argument as Context, null, 14)
                            state = 1
                            // A timeout is thrown as an Exception and is swallowed by the first
                            // catch, so the broadcast is still finished below.
                            if (withTimeout(8000L, task, this) === COROUTINE_SUSPENDED)
                                return COROUTINE_SUSPENDED
                        } catch (e: Exception) {
                        } catch (t: Throwable) {
                            // Throwables that are not Exceptions finish the broadcast and are then
                            // rethrown.
                            pendingResult.finish()
                            throw t
                        }
                    }
                    1 -> {
                        try {
                            result.throwOnFailure()
                        } catch (e: Exception) {
                        } catch (t: Throwable) {
                            pendingResult.finish()
                            throw t
                        }
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Reached after success, a timeout or any ignored Exception.
                pendingResult.finish()
                return unit
            }
            17 -> {
                when (state) {
                    0 -> {
                        result.throwOnFailure()
                        val frameBlock = { _: Long -> }
                        state = 1
                        // Waits for one frame before looking at the handwriting trigger.
                        if ((suspend { context.monotonicFrameClock.withFrameMillis(frameBlock) }).startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED)
                            return COROUTINE_SUSPENDED
                    }
                    1 -> result.throwOnFailure()
                    // State 2 is a resumption after the collect below, which this branch does not
                    // expect to return.
                    2 -> { result.throwOnFailure(); throw NoWhenBranchMatchedException() }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // If there is no stylus handwriting trigger, the branch ends with Unit after that
                // single frame.
                val flow = (this.receiver as androidx.compose.foundation.text.input.internal.AndroidLegacyPlatformTextInputServiceAdapter).stylusHandwritingTrigger ?: return unit
                state = 2
                // Collecting never finishes normally.
                (flow as SharedFlow<Any?>).collect(FilterUpdater(7, this.argument as InputMethodManagerImpl), this)
                return COROUTINE_SUSPENDED
            }
            18 -> {
                // Alternates the value between 1 and 0 every 500 ms and resets it to 0 on failure.
                val h = this.argument as androidx.compose.foundation.text.input.internal.CursorAnimationState
                when (state) {
                    0 -> {
                        result.throwOnFailure()
                        // Any earlier job passed in receiver is cancelled and joined before
                        // blinking starts, so it has finished before this run writes cursorAlpha.
                        val job = this.receiver as Job?
                        if (job != null) {
                            state = 1
                            job.cancel(null)
                            if (job.join(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.throwOnFailure()
                    // Resuming in state 2 means the visible half-second has passed. The cursor is
                    // hidden and a second 500 ms delay starts in state 3.
                    2 -> {
                        try {
                            result.throwOnFailure()
                            h.cursorAlpha = 0.0F
                            state = 3
                            if (delay(500L, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        } catch (t: Throwable) { h.cursorAlpha = 0.0F; throw t }
                    }
                    // Resuming in state 3 falls into the loop below, which shows the cursor again.
                    // The cycle is 1 for 500 ms, then 0 for 500 ms.
                    3 -> {
                        try {
                            result.throwOnFailure()
                        } catch (t: Throwable) { h.cursorAlpha = 0.0F; throw t }
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                try {
                    while (true) {
                        h.cursorAlpha = 1.0F
                        state = 2
                        if (delay(500L, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        h.cursorAlpha = 0.0F
                        state = 3
                        if (delay(500L, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                } catch (t: Throwable) {
                    h.cursorAlpha = 0.0F
                    throw t
                }
            }
            else -> {
                when (state) {
                    0 -> {
                        result.throwOnFailure()
                        state = 1
                        // This call never finishes normally.
                        callSuspend(this) { (receiver as androidx.compose.ui.platform.PlatformTextInputModifierNode).establishTextInputSession(argument as suspend PlatformTextInputSessionScope.() -> Nothing) }
                        return COROUTINE_SUSPENDED
                    }
                    // Resumption after the session call is not expected, so the branch throws.
                    1 -> { result.throwOnFailure(); throw NoWhenBranchMatchedException() }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
        }
    }

    @Suppress("UNUSED_VARIABLE")
    private fun finishSessionRestore(holder: VpnViewModel, outcome: Any?): Any? {
        val COROUTINE_SUSPENDED = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
        // A failed login is reported through loginState and ends here, without touching
        // screenState.
        val error = (outcome as Result<*>).exceptionOrNull()
        if (error != null) {
            // A SafeErrorException supplies its own safeError. Any other failure is reported as a
            // SERVICE_UNAVAILABLE ConsumerError.
            holder.loginState.value =
                LoginUiState(
                    (error as? SafeErrorException)?.safeError
                        ?: ConsumerError(
                            LoginError.SERVICE_UNAVAILABLE,
                            "Unable to reach Velmora",
                            "Session recovery timed out or Velmora could not be reached. Check your network and Android VPN selection, then retry. Your saved login is kept.",
                            true,
                        ),
                    1,
                )
            return Unit
        }
        val result = outcome.getOrNull() as AccountSummary
        // On success the login state is updated and the screen switches to HOME before any
        // auto-connect attempt.
        holder.loginState.value = LoginUiState(null, 3)
        holder.screenState.value = Screen.HOME
        // Set before the call, so a suspended tryAutoConnect resumes in kind 5's state 2, which
        // only checks for failure.
        state = 2
        if (callSuspend(this) { holder.tryAutoConnect() } === COROUTINE_SUSPENDED)
            return COROUTINE_SUSPENDED
        return Unit
    }
}
