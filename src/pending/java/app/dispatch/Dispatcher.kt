@file:Suppress("UNCHECKED_CAST")

package app.dispatch

import graphics.CompletionCallback
import graphics.SpeedtestFailure
import app.vpn.CallBatch
import app.vpn.SessionHelper
import android.graphics.Typeface
import com.velnovel.sornvpn.network.ApiPublicIp
import com.velnovel.sornvpn.network.validatePublicIpv4
import kotlinx.coroutines.channels.Channel
import i6.MatchCursor
import j7.CallFactory
import j7.ConnectionPoolHolder
import j7.ExecutorHolder
import java.io.IOException
import java.io.InterruptedIOException
import java.net.Socket
import java.util.ArrayDeque
import java.util.concurrent.ExecutorService
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.regex.Matcher
import k3.BufferEntry
import k3.BufferStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import k7.ConnectionReader
import k7.ConnectionWriter
import l.DecayCalculator
import l.DecayCurve
import buffer.BufferTable
import m.AnimationVector
import m.Dispatching
import m.FlingDecay
import m.VectorConverterList
import kotlinx.coroutines.flow.MutableStateFlow
import app.dns.filter.LoginError
import app.dns.filter.LoadState
import app.dns.filter.PublicIpStatus
import app.dns.filter.SafeErrorException
import kotlinx.coroutines.sync.Mutex
import okhttp3.HttpUrl
import okhttp3.internal.okHttpName
import okhttp3.internal.threadFactory
import okhttp3.internal.connection.RealCall
import okhttp3.internal.connection.RealCall.AsyncCall
import z4.SessionHelperHolder

/**
 * Each field's meaning depends on kind, and each method casts fields for one kind only. Calling it
 * on another kind throws ClassCastException.
 */
class Dispatcher : CallFactory, Dispatching {
    // Tells which constructor built this instance; toString depends on it.
    @JvmField
    var kind: Int = 0

    /**
     * For kind 8, calls waiting to start. dispatchCalls moves them into pendingCalls.
     */
    @JvmField
    var runningCalls: Any? = null

    /**
     * For kind 8, calls in flight, capped at 64 by dispatchCalls.
     */
    @JvmField
    var pendingCalls: Any? = null

    @JvmField
    var waitingCalls: Any? = null

    @JvmField
    var value: Any? = null

    constructor(kind: Int, value: Any?) {
        this.kind = kind
        this.value = value
    }

    constructor(scope: CoroutineScope, onFailure: SpeedtestFailure, consumer: MessageConsumer) {
        kind = 1
        value = scope
        runningCalls = consumer
        pendingCalls = Channel<Any?>(Int.MAX_VALUE)
        waitingCalls = SessionHelper(10)
        // With no job in the scope's context, no completion callback is registered.
        val job = scope.coroutineContext[Job] as Job?
        job?.onCompletion(CompletionCallback(15, onFailure, this))
    }

    constructor() {
        kind = 8
        runningCalls = ArrayDeque<AsyncCall>()
        pendingCalls = ArrayDeque<AsyncCall>()
        waitingCalls = ArrayDeque<RealCall>()
    }

    @Throws(IOException::class)
    constructor(socket: Socket) {
        kind = 4
        value = socket
        runningCalls = AtomicInteger()
        pendingCalls = ConnectionReader(this)
        waitingCalls = ConnectionWriter(this)
    }

    constructor(api: SessionHelperHolder) {
        kind = 7
        runningCalls = api
        // The same flow is kept in both fields.
        val status = MutableStateFlow(PublicIpStatus.INITIAL) as MutableStateFlow<PublicIpStatus>
        pendingCalls = status
        value = Mutex()
        waitingCalls = status
    }

    constructor(typeface: Typeface, table: BufferTable) {
        kind = 3
        waitingCalls = typeface
        value = table
        pendingCalls = BufferStore(1024)
        val listOffset = table.fieldOffset(6)
        val listLength: Int =
            if (listOffset != 0) {
                // The stored int is an offset relative to its own position, and the vector's first
                // int is its length. An absent field (offset 0) counts as an empty list.
                val position = listOffset + table.rootOffset
                val vectorStart = table.buffer.getInt(position) + position
                table.buffer.getInt(vectorStart)
            } else {
                0
            }
        runningCalls = CharArray(listLength * 2)

        val countOffset = table.fieldOffset(6)
        val count: Int =
            if (countOffset != 0) {
                val position = countOffset + table.rootOffset
                val vectorStart = table.buffer.getInt(position) + position
                table.buffer.getInt(vectorStart)
            } else {
                0
            }
        for (idx in 0 until count) {
            val entry = BufferEntry(this, idx)
            val metadata = entry.metadata()
            val idOffset = metadata.fieldOffset(4)
            val codepoint: Int =
                if (idOffset != 0) {
                    metadata.buffer.getInt(idOffset + metadata.rootOffset)
                } else {
                    0
                }
            Character.toChars(codepoint, runningCalls as CharArray, idx * 2)

            val lengthMetadata = entry.metadata()
            val lengthOffset = lengthMetadata.fieldOffset(16)
            val codepointCount: Int =
                if (lengthOffset != 0) {
                    val position = lengthOffset + lengthMetadata.rootOffset
                    val vectorStart = lengthMetadata.buffer.getInt(position) + position
                    lengthMetadata.buffer.getInt(vectorStart)
                } else {
                    0
                }
            // Throws IllegalArgumentException for an entry with an absent or empty codepoint list.
            require(codepointCount > 0) { "invalid metadata codepoint length" }

            val store = pendingCalls as BufferStore
            val endMetadata = entry.metadata()
            val endOffset = endMetadata.fieldOffset(16)
            val endCount: Int =
                if (endOffset != 0) {
                    val position = endOffset + endMetadata.rootOffset
                    val vectorStart = endMetadata.buffer.getInt(position) + position
                    endMetadata.buffer.getInt(vectorStart)
                } else {
                    0
                }
            // The range is 0 to endCount - 1. The check above keeps endCount at least 1, so the
            // end is never negative.
            store.add(entry, 0, endCount - 1)
        }
    }

    constructor(matcher: Matcher, input: CharSequence) {
        kind = 2
        value = matcher
        runningCalls = input
        pendingCalls = MatchCursor(0, this)
    }

    constructor(store: LocalStore, tasks: List<*>) {
        kind = 0
        waitingCalls = store
        value = Mutex()
        // An unfinished gate that ensureInitialized completes once initialization succeeds.
        val deferred = CompletableDeferred(true)
        deferred.attachParent(null)
        runningCalls = deferred
        pendingCalls = tasks.toList()
    }

    constructor(decay: FlingDecay) : this(5, SessionHelper(26, decay))

    override fun durationNanos(
        initial: AnimationVector,
        target: AnimationVector,
        initialVelocity: AnimationVector,
    ): Long {
        val iterator = (0 until initial.size()).iterator()
        var duration = 0L
        while (iterator.hasNext()) {
            val nextInt = iterator.nextInt()
            // The whole vector lasts as long as its slowest component. An empty vector gives 0.
            duration =
                Math.max(
                    duration,
                    (value as VectorConverterList).get(nextInt).durationNanos(
                        initial.get(nextInt),
                        target.get(nextInt),
                        initialVelocity.get(nextInt),
                    ),
                )
        }
        return duration
    }

    override fun velocityAt(
        playTimeNanos: Long,
        initial: AnimationVector,
        target: AnimationVector,
        initialVelocity: AnimationVector,
    ): AnimationVector {
        // The output vector is allocated once and reused, so the result is overwritten by the next
        // call and callers must copy it to keep it. Its size is fixed by the first call's
        // argument.
        if (pendingCalls == null) {
            pendingCalls = initialVelocity.copyEmpty()
        }
        val velocity = pendingCalls as AnimationVector
        val size = velocity.size()
        for (i in 0 until size) {
            val out = pendingCalls as AnimationVector
            out.put(
                (value as VectorConverterList).get(i).velocityAt(
                    playTimeNanos,
                    initial.get(i),
                    target.get(i),
                    initialVelocity.get(i),
                ),
                i,
            )
        }
        return pendingCalls as AnimationVector
    }

    override fun valueAt(
        playTimeNanos: Long,
        initial: AnimationVector,
        target: AnimationVector,
        initialVelocity: AnimationVector,
    ): AnimationVector {
        // valueAt, velocityAt and endVelocity each keep their own output field so one result does
        // not overwrite another.
        if (runningCalls == null) {
            runningCalls = initial.copyEmpty()
        }
        val values = runningCalls as AnimationVector
        val size = values.size()
        for (i in 0 until size) {
            val out = runningCalls as AnimationVector
            out.put(
                (value as VectorConverterList).get(i).valueAt(
                    playTimeNanos,
                    initial.get(i),
                    target.get(i),
                    initialVelocity.get(i),
                ),
                i,
            )
        }
        return runningCalls as AnimationVector
    }

    /**
     * Cancels ready, in-flight and synchronous calls without removing them from their queues.
     */
    @Synchronized
    fun cancelAll() {
        val readyIterator = (runningCalls as ArrayDeque<AsyncCall>).iterator()
        while (readyIterator.hasNext()) {
            readyIterator.next().call.cancel()
        }
        val runningIterator = (pendingCalls as ArrayDeque<AsyncCall>).iterator()
        while (runningIterator.hasNext()) {
            runningIterator.next().call.cancel()
        }
        val syncIterator = (waitingCalls as ArrayDeque<RealCall>).iterator()
        while (syncIterator.hasNext()) {
            syncIterator.next().cancel()
        }
    }

    suspend fun initialize() {
        val store = waitingCalls as LocalStore
        val tasks = pendingCalls as List<*>?
        val state: DataState =
            if (tasks != null && !tasks.isEmpty()) {
                store.coordinator().withLock(InitTask(store, this, null)) as DataState
            } else {
                LocalStore.readState(store, false) as DataState
            }
        store.cache.update(state)
    }

    override fun endVelocity(
        initial: AnimationVector,
        target: AnimationVector,
        initialVelocity: AnimationVector,
    ): AnimationVector {
        if (waitingCalls == null) {
            waitingCalls = initialVelocity.copyEmpty()
        }
        val velocity = waitingCalls as AnimationVector
        val size = velocity.size()
        for (i in 0 until size) {
            val out = waitingCalls as AnimationVector
            out.put(
                (value as VectorConverterList).get(i).endVelocity(
                    initial.get(i),
                    target.get(i),
                    initialVelocity.get(i),
                ),
                i,
            )
        }
        return waitingCalls as AnimationVector
    }

    override fun writer(): ConnectionPoolHolder = waitingCalls as ConnectionWriter

    override fun reader(): ExecutorHolder = pendingCalls as ConnectionReader

    @Synchronized
    fun executorService(): ExecutorService {
        // Core size 0, unbounded maximum and a SynchronousQueue mean each task is handed to an
        // idle thread or gets a new one, and idle threads end after 60 seconds.
        if (value == null) {
            val unit = TimeUnit.SECONDS
            val queue = SynchronousQueue<Runnable>()
            val name = okHttpName + " Dispatcher"
            value =
                ThreadPoolExecutor(
                    0,
                    Int.MAX_VALUE,
                    60L,
                    unit,
                    queue,
                    threadFactory(name, false),
                )
        }
        return (value as ThreadPoolExecutor?)!!
    }

    suspend fun fetchPublicIp(): String {
        val status = pendingCalls as MutableStateFlow<PublicIpStatus>
        val mutex = value as Mutex
        // Holding the mutex serializes fetches, so status changes from overlapping calls cannot
        // interleave.
        mutex.lock()
        try {
            status.emitValue(PublicIpStatus.LOADING)
            var lastError: Throwable? = null
            var attempt = 0
            // At most two attempts. A success returns at once, and any failure other than a
            // retried first one reports UNAVAILABLE and rethrows.
            while (attempt < 2) {
                val ip: String
                try {
                    val response = (runningCalls as SessionHelperHolder).getPublicIp() as ApiPublicIp
                    ip = validatePublicIpv4(response.publicIp)
                    status.updateState(null, PublicIpStatus(LoadState.AVAILABLE, ip))
                    mapOf(Pair("state", "available"))
                } catch (e: Throwable) {
                    lastError = e
                    val attemptPair = Pair("attempt", attempt + 1)
                    val errorKind =
                        (e as? SafeErrorException)?.safeError?.kind?.name ?: e.javaClass.simpleName
                    mapOf(attemptPair, Pair("error_kind", errorKind))
                    if (attempt == 0) {
                        val kind = (e as? SafeErrorException)?.safeError?.kind
                        // Only a first failure caused by connectivity is retried, after a short pause.
                        if (kind == LoginError.NETWORK_UNAVAILABLE || kind == LoginError.SERVICE_UNAVAILABLE) {
                            delay(500L)
                            attempt++
                            continue
                        }
                    }
                    status.emitValue(PublicIpStatus.UNAVAILABLE)
                    mapOf(Pair("state", "unavailable"))
                    throw e
                }
                return ip
            }
            status.emitValue(PublicIpStatus.UNAVAILABLE)
            mapOf(Pair("state", "unavailable"))
            throw checkNotNull(lastError)
        } finally {
            mutex.unlock(null)
        }
    }

    /**
     * In-flight calls are searched before queued ones.
     */
    fun findExistingCall(host: String): AsyncCall? {
        val runningIterator = (pendingCalls as ArrayDeque<AsyncCall>).iterator()
        while (runningIterator.hasNext()) {
            val call = runningIterator.next()
            if ((call.call.request().url as HttpUrl).host == host) {
                return call
            }
        }
        val readyIterator = (runningCalls as ArrayDeque<AsyncCall>).iterator()
        while (readyIterator.hasNext()) {
            val call = readyIterator.next()
            if ((call.call.request().url as HttpUrl).host == host) {
                return call
            }
        }
        return null
    }

    fun range(): IntRange {
        val matcher = value as Matcher
        // Matcher.start() throws IllegalStateException unless the last match attempt succeeded.
        return matcher.start() until matcher.end()
    }

    fun decayVelocityAt(
        playTimeNanos: Long,
        initialValue: AnimationVector,
        initialVelocity: AnimationVector,
    ): AnimationVector {
        if (pendingCalls == null) {
            pendingCalls = initialValue.copyEmpty()
        }
        val velocity = pendingCalls as AnimationVector
        val size = velocity.size()
        for (i in 0 until size) {
            val out = pendingCalls as AnimationVector
            val decay = value as SessionHelper
            val startVelocity = initialVelocity.get(i)
            // Nanoseconds to milliseconds, the unit of the computed duration.
            val playTimeMillis = playTimeNanos / 1000000L
            val info = (decay.payload as DecayCalculator).compute(startVelocity)
            val duration = info.duration
            // With no duration the curve is read at its end (fraction 1). Example: distance 300,
            // duration 600 ms, factor 0.5 gives 0.5 * 300 / 600 * 1000 = 250 per second.
            val factor =
                DecayCurve.at(if (duration > 0L) playTimeMillis.toFloat() / duration else 1.0f).velocityFactor
            out.put(Math.signum(info.initialVelocity) * factor * info.distance / duration * 1000.0f, i)
        }
        return pendingCalls as AnimationVector
    }

    suspend fun ensureInitialized() {
        // Fast path without taking the mutex once initialization has completed.
        if ((runningCalls as CompletableDeferred<*>).isCompleted) {
            return
        }
        val mutex = value as Mutex
        mutex.lock()
        try {
            // Rechecked under the lock so callers that waited do not initialize twice. If
            // initialize throws, the gate stays open and the next call tries again.
            if ((runningCalls as CompletableDeferred<*>).isCompleted) {
                return
            }
            initialize()
            (runningCalls as CompletableDeferred<Any?>).complete(Unit)
        } finally {
            mutex.unlock(null)
        }
    }

    override fun toString(): String =
        when (kind) {
            // Only the socket kind shows its socket; other kinds use the default form.
            4 -> (value as Socket).toString()
            else -> super.toString()
        }

    companion object {
        @JvmStatic
        fun dispatchCalls(
            dispatcher: Dispatcher,
            enqueuedCall: AsyncCall?,
            finishedCall: AsyncCall?,
            defaults: Int,
        ) {
            // Set bits in defaults leave the matching call argument at null.
            val enqueued = if ((defaults and 1) != 0) null else enqueuedCall
            val finished = if ((defaults and 4) != 0) null else finishedCall
            val shutdown = dispatcher.executorService().isShutdown
            val batch =
                synchronized(dispatcher) {
                    if (finished != null) {
                        // The counter drops before the removal, so it drops even when the removal
                        // fails and the exception below is thrown.
                        finished.callsPerHost.decrementAndGet()
                        if (!(dispatcher.pendingCalls as ArrayDeque<AsyncCall>).remove(finished)) {
                            throw IllegalStateException("Call wasn't in-flight!")
                        }
                    }
                    if (enqueued != null) {
                        (dispatcher.runningCalls as ArrayDeque<AsyncCall>).add(enqueued)
                        // Sharing the counter object makes every call to one host count against
                        // the same limit. If no other call has this host, the search finds
                        // enqueued itself and the assignment changes nothing.
                        val existing =
                            dispatcher.findExistingCall((enqueued.call.request().url as HttpUrl).host)
                        if (existing != null) {
                            enqueued.reuseCallsPerHostFrom(existing)
                        }
                    }
                    if (finished != null && (shutdown || (dispatcher.pendingCalls as ArrayDeque<*>).isEmpty())) {
                        (dispatcher.waitingCalls as ArrayDeque<*>).isEmpty()
                    }
                    if (!shutdown) {
                        val calls = ArrayList<AsyncCall>()
                        val iterator = (dispatcher.runningCalls as ArrayDeque<AsyncCall>).iterator()
                        while (iterator.hasNext()) {
                            val call = iterator.next()
                            // Promotion stops once 64 calls are in flight. Calls not promoted stay
                            // in runningCalls for a later pass.
                            if ((dispatcher.pendingCalls as ArrayDeque<*>).size >= 64) {
                                break
                            }
                            // Per-host limit of 5. A call whose host is at the limit is skipped
                            // and stays queued, so a later call to another host can still start
                            // ahead of it.
                            if (call.callsPerHost.get() < 5) {
                                iterator.remove()
                                call.callsPerHost.incrementAndGet()
                                calls.add(call)
                                (dispatcher.pendingCalls as ArrayDeque<AsyncCall>).add(call)
                            }
                        }
                        // The batch is built under the lock but run after it is released, so
                        // execute and failure callbacks never run while holding the dispatcher.
                        CallBatch(calls)
                    } else {
                        // After shutdown every queued call is drained, and each one is failed
                        // below rather than started.
                        val calls = (dispatcher.runningCalls as ArrayDeque<AsyncCall>).toList()
                        (dispatcher.runningCalls as ArrayDeque<*>).clear()
                        CallBatch(calls)
                    }
                }
            val size = batch.calls.size
            for (index in 0 until size) {
                val call = batch.calls[index] as AsyncCall
                if (shutdown) {
                    val error = InterruptedIOException("executor rejected")
                    error.initCause(null)
                    val realCall = call.call
                    realCall.noMoreExchanges(error)
                    call.responseCallback.onFailure(realCall, error)
                } else {
                    val service = dispatcher.executorService()
                    val realCall = call.call
                    try {
                        try {
                            // On success the loop continues and the call stays in flight until it
                            // is finished elsewhere. A rejected call falls through, gets a failure
                            // callback, and is then finished, which takes it back out of
                            // pendingCalls and drops its host count.
                            service.execute(call)
                            continue
                        } catch (e: RejectedExecutionException) {
                            val error = InterruptedIOException("executor rejected")
                            error.initCause(e)
                            val failedCall = call.call
                            failedCall.noMoreExchanges(error)
                            call.responseCallback.onFailure(failedCall, error)
                        }
                    } catch (e: Throwable) {
                        val owner = realCall.client.dispatcher
                        // Any other throwable still finishes the call before it propagates, so the
                        // in-flight queue never keeps a call that never ran.
                        dispatchCalls(owner, null, call, 3)
                        throw e
                    }
                    val owner = realCall.client.dispatcher
                    dispatchCalls(owner, null, call, 3)
                }
            }
        }
    }
}
