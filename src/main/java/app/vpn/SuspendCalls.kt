package app.vpn

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.ChannelIterator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/*
 * Suspend calls made from the hand-written state machines (invokeSuspend of a SuspendLambda), which
 * are not suspend functions themselves. Each runs the call with the state machine as its
 * continuation and returns the call's value, or COROUTINE_SUSPENDED when the call suspended; the
 * state machine is then resumed with the value, as with the compiled call.
 */

/** The result a state machine starts with: invoke runs invokeSuspend(UnitResult) from label 0. */
internal val UnitResult: Result<Any?> = Result.success(Unit)

@Suppress("UNCHECKED_CAST")
internal fun callSuspend(completion: Continuation<*>, block: suspend () -> Any?): Any? =
    block.startCoroutineUninterceptedOrReturn(completion as Continuation<Any?>)

internal fun delay(timeMillis: Long, completion: Continuation<*>): Any? =
    callSuspend(completion) { kotlinx.coroutines.delay(timeMillis) }

internal fun <T> withTimeout(timeMillis: Long, block: suspend CoroutineScope.() -> T, completion: Continuation<*>): Any? =
    callSuspend(completion) { kotlinx.coroutines.withTimeout(timeMillis, block) }

internal fun <R> coroutineScope(block: suspend CoroutineScope.() -> R, completion: Continuation<*>): Any? =
    callSuspend(completion) { kotlinx.coroutines.coroutineScope(block) }

internal fun Job.join(completion: Continuation<*>): Any? = callSuspend(completion) { join() }

internal fun <T> Flow<T>.collect(collector: FlowCollector<T>, completion: Continuation<*>): Any? =
    callSuspend(completion) { collect(collector) }

internal fun <T> FlowCollector<T>.emit(value: T, completion: Continuation<*>): Any? =
    callSuspend(completion) { emit(value) }

internal fun MutableInteractionSource.emit(interaction: Interaction, completion: Continuation<*>): Any? =
    callSuspend(completion) { emit(interaction) }

internal fun <E> ChannelIterator<E>.hasNext(completion: Continuation<*>): Any? =
    callSuspend(completion) { hasNext() }

/** Launches a hand-written state machine (a SuspendLambda that takes the scope) as a coroutine. */
@Suppress("UNCHECKED_CAST")
internal fun CoroutineScope.launch(block: Function2<Any?, Any?, Any?>): Job =
    launch(EmptyCoroutineContext, CoroutineStart.DEFAULT, block as suspend CoroutineScope.() -> Unit)
