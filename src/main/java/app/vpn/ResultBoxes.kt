@file:JvmName("ResultBoxes")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.vpn

import app.dns.filter.VpnConnectionPlan
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

// Helpers for the Java continuation frames: Java can neither build a kotlin.Result nor call a
// function that returns one, since Kotlin mangles those names (prepare-gIAlu-s).

/** Boxes a suspend call's raw result as the Result it stands for. */
fun box(raw: Any?): Any = Result<Any?>(raw)

/**
 * Calls [TunnelSession.prepare] with an explicit continuation and returns the raw result (or
 * COROUTINE_SUSPENDED), as a compiled call does.
 */
fun prepare(engine: TunnelSession, plan: VpnConnectionPlan?, continuation: Continuation<Any?>): Any? {
    val outcome = suspend { engine.prepare(plan!!) }.startCoroutineUninterceptedOrReturn(continuation)
    return if (outcome is Result<*>) outcome.value else outcome
}
