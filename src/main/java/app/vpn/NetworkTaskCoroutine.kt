/*
 * Runs one of sixteen suspend tasks chosen by an integer id against a single untyped receiver, so
 * one object can be handed to a coroutine builder for any of them. The public invoke overloads
 * route to a private method per id, casting the receiver to the type that method needs. Most tasks
 * are long-running collectors or loops that end only by cancellation. Others make one call and
 * return its result, such as a connectivity check, a DNS query or a public IP lookup, and three
 * ids only throw.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.vpn

import android.content.Context
import android.net.DnsResolver
import android.net.Network
import android.os.CancellationSignal
import android.os.SystemClock
import app.account.sync.DnsFilterManager
import kotlinx.coroutines.flow.map
import app.account.sync.RepositoryGraph
import app.account.sync.StatusCollector
import app.account.sync.VpnManager
import app.dispatch.Dispatcher
import app.compat.ApiCompat
import androidx.compose.ui.input.pointer.SuspendingPointerInputModifierNodeImpl
import app.sheet.FilterUpdater
import androidx.compose.material3.ThumbNode
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.withFrameMillis
import app.account.sync.AccountRepository
import app.vpn.InteractionCollector
import androidx.compose.foundation.MagnifierNode
import androidx.compose.foundation.DefaultDebugIndication.DefaultDebugIndicationInstance
import com.velnovel.sornvpn.SornVpnApplication
import com.velnovel.sornvpn.network.ApiClientFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import java.io.Closeable
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CancellableContinuationImpl

// Runs one of several coroutine tasks, chosen by id, on the given receiver.
class NetworkTaskCoroutine(
    private val id: Int,
    private val receiver: Any?
) : suspend (CoroutineScope) -> Any? {
    /** The form the launch sites build: receiver, an unused completion, then the id. */
    constructor(receiver: Any?, completion: Continuation<*>?, id: Int) : this(id, receiver)

    /** The DNS filter's settings watch (id 8). */
    constructor(manager: DnsFilterManager) : this(8, manager)

    /** Run as a launch or withTimeout block; the scope is not used. */
    override suspend fun invoke(scope: CoroutineScope): Any? = invoke()

    /**
     * A receiver of the wrong type fails the cast with ClassCastException before any work starts.
     * Every id outside 0 to 14, negatives included, falls through to the fresh-auth lookup.
     */
    suspend operator fun invoke(): Any? {
        return when (id) {
            0 -> runAuthCheck(receiver as RepositoryGraph)

            1 -> runDnsQuery(receiver as Network)

            2 -> runClosing(receiver as Closeable)

            3 -> runSegmentStore(receiver as ThumbNode)

            4 -> runDelayedCallback(receiver as (Long) -> Any?)

            5 -> runTunnelPermission(receiver as SuspendingPointerInputModifierNodeImpl)

            6 -> runDnsBytes(receiver as ByteArray)

            7 -> runVpnStatus(receiver as VpnManager)

            8 -> runFilterRefresh(receiver as DnsFilterManager)

            9 -> runPostUpdate(receiver as DefaultDebugIndicationInstance)

            10 -> runConnectivity(receiver as AccountRepository)

            11 -> runSyncLoop(receiver as MagnifierNode)

            12 -> runTimerTicks(receiver as MutableLongState)

            13 -> runScreenState(receiver)

            14 -> runResumeCheck(receiver as Context)

            else -> runFreshAuth(receiver as ApiClientFactory)
        }
    }

    private suspend fun runAuthCheck(t: RepositoryGraph): Any? {
                // Returns whatever the auth connectivity check yields, so the caller receives that
                // value through the launched block.
                return t.auth.checkConnectivity()
    }

    private suspend fun runDnsQuery(network: Network): Any? {
                // Suspends until the callback resumes the continuation it is given; the answer it
                // resumes with becomes this task's result.
                return suspendCancellableCoroutine<Any?> { cont ->
                val signal = CancellationSignal()
                // Cancelling the coroutine cancels the signal that was passed to the resolver, so
                // the query is asked to stop instead of running on unobserved.
                cont.invokeOnCancellation { signal.cancel() }
                ApiCompat.queryDns(DnsResolver.getInstance(), network, signal, DnsAnswerCallback(cont as CancellableContinuationImpl<*>, 0))
            }
    }

    // Keeps the resource open until the coroutine is cancelled.
    private suspend fun runClosing(closeable: Closeable): Any? {
                // awaitCancellation never returns normally, so the finally block is the only way
                // out and it closes the resource exactly once.
                try {
                awaitCancellation()
                } finally {
                closeable.close()
                }
    }

    private suspend fun runSegmentStore(store: ThumbNode): Any? {
                // The counter lives outside the collector so its value survives across emissions
                // that the collector sees.
                val ref = Ref.IntRef()
                // Suspends for as long as the interaction flow emits; Unit is returned only if
                // that flow completes.
                store.interactionSource.interactions.collect(SuspendDispatch(4, ref, store))
                return Unit
    }

    private suspend fun runDelayedCallback(callback: (Long) -> Any?): Any? {
                // The callback receives the time after the delay, read from System.nanoTime, which
                // only suits measuring intervals.
                delay(16L)
                return callback(System.nanoTime())
    }

    private suspend fun runTunnelPermission(session: SuspendingPointerInputModifierNodeImpl): Any? {
                // The node is both the handler's owner and its argument, so the handler works on
                // the same session that started it.
                session.pointerInputHandler(session)
                return Unit
    }

    private suspend fun runDnsBytes(bytes: ByteArray): Any? {
                // Moves this work onto the IO dispatcher so blocking calls stay off the caller's
                // thread.
                // Id 6 is a copy of library internals that nothing constructs.
                throw IllegalStateException("id 6 is not used")
    }

    private suspend fun runVpnStatus(vpn: VpnManager): Any? {
                (vpn.repo.value as Dispatcher).state.collect(StatusCollector(vpn.state))
    }

    private suspend fun runFilterRefresh(manager: DnsFilterManager): Any? {
                // Only changes to the pair pass: (A,x),(A,x),(B,x) yields (A,x),(B,x). buffer(-1)
                // is the conflated capacity, so while the updater is busy, older pairs are dropped
                // and only the newest waits.
                val updates = manager.repository.state.map { it.dnsMode to it.desiredDnsFilters }.distinctUntilChanged().buffer(-1)
                updates.collect(FilterUpdater(4, manager))
                return Unit
    }

    private suspend fun runPostUpdate(indicator: DefaultDebugIndicationInstance): Any? {
                // Three separate counters are shared with the collector so it can keep distinct
                // tallies across interactions.
                val first = Ref.IntRef()
                val second = Ref.IntRef()
                val third = Ref.IntRef()
                indicator.interactionSource.interactions.collect(InteractionCollector(first, second, third, indicator, 0))
                return Unit
    }

    private suspend fun runConnectivity(repo: AccountRepository): Any? {
                    // Id 10 is a copy of library internals that nothing constructs.
                    throw IllegalStateException("id 10 is not used")
                    return Unit
    }

    // Waits for each request, then flushes pending work on the next frame.
    private suspend fun runSyncLoop(controller: MagnifierNode): Any? {
                while (true) {
                    // Suspends until a draw request arrives; with no channel the receive is
                    // skipped.
                    controller.drawSignalChannel?.receive()
                    if (controller.magnifier != null) {
                        // Waits for the next frame before updating, and the magnifier is read
                        // again because it may have been cleared meanwhile.
                        withFrameMillis { }
                        controller.magnifier?.updateContent()
                    }
                }
    }

    private suspend fun runTimerTicks(timer: MutableLongState): Any? {
                while (true) {
                    // delay is a minimum, so consecutive writes are at least 1000 ms apart, e.g.
                    // 5000 then 6000 or later.
                    delay(1000L)
                    // elapsedRealtime counts from boot, including sleep, so it is not affected by
                    // wall-clock changes.
                    val now = SystemClock.elapsedRealtime()
                    timer.longValue = now
                }
    }

    private suspend fun runScreenState(holder: Any?): Any? {
                // coroutineScope returns only after every child started inside it has finished.
                // Id 13 is a copy of library internals that nothing constructs.
                throw IllegalStateException("id 13 is not used")
                // The holder is never cast, so any receiver, null included, reaches the throw.
                return Unit
    }

    private suspend fun runResumeCheck(context: Context): Any? {
                // Throws ClassCastException if the application context is not the app's own
                // application class.
                val app = context.applicationContext as SornVpnApplication
                app.getVpnService().completeUpdate()
                return Unit
    }

    private suspend fun runFreshAuth(factory: ApiClientFactory): Any? {
                // A new authenticated client is built on each run, and the IP lookup's result is
                // returned as the task result.
                val api = factory.freshAuthenticatedApi()
                return api.getPublicIp()
    }

}
