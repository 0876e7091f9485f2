/*
 * Dispatcher plays one of several unrelated roles, chosen by the constructor that built it and
 * recorded in kind: an OkHttp-style queue of async calls with per-host and total limits (kind 8),
 * a socket with Okio reader and writer (kind 4), a public IP fetcher with one retry and a status
 * flow (kind 7), a DataStore initializer run once under a mutex (kind 0), a regex match (kind 2),
 * a codepoint table read from a binary table (kind 3), a channel tied to a coroutine scope (kind
 * 1), and per-dimension animation specs. The four untyped fields hold different objects per role,
 * and each method casts them to what its own role stored, so calling a method meant for another
 * kind fails with a ClassCastException or NullPointerException. The animation methods lazily
 * create result vectors in those same fields and overwrite them on every call. dispatchCalls moves
 * calls from the ready deque to the running deque under the instance lock, then starts them on the
 * lazily built executor outside it.
 */
@file:Suppress("UNCHECKED_CAST")

package app.dispatch

import androidx.compose.animation.core.Animations
import androidx.compose.animation.core.VectorizedFiniteAnimationSpec
import app.vpn.CallBatch
import app.vpn.SessionHelper
import android.graphics.Typeface
import com.velnovel.sornvpn.network.ApiPublicIp
import com.velnovel.sornvpn.network.ApiMappingKt.validatePublicIpv4
import kotlinx.coroutines.channels.Channel
import androidx.datastore.core.DataStore
import okio.sink
import okio.Sink
import okio.Source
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
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import okio.source
import androidx.compose.animation.FlingCalculator
import androidx.compose.animation.AndroidFlingSpline
import buffer.BufferTable
import androidx.compose.animation.core.AnimationVector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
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
import com.velnovel.sornvpn.network.MainApiService

class Dispatcher : VectorizedFiniteAnimationSpec<AnimationVector> {
    // Tells which constructor built this instance; toString depends on it.
    @JvmField
    var kind: Int = 0

    /**
     * Kind 8 keeps ready AsyncCalls here, kind 7 the api service, kind 0 the init
     * CompletableDeferred, kind 3 the codepoint chars, kind 2 the input, kind 1 the consumer; the
     * animation methods cache their value vector here.
     */
    @JvmField
    var runningCalls: Any? = null

    /**
     * Kind 8 keeps running AsyncCalls here, kind 4 the reader, kind 7 the writable status flow,
     * kind 2 the match snapshot, kind 1 the channel; animation methods cache their velocity vector
     * here.
     */
    @JvmField
    var pendingCalls: Any? = null

    /**
     * Kind 8 keeps running synchronous RealCalls here, kind 4 the writer, kind 7 the read-only
     * view of the status flow, kind 0 the DataStore; getEndVelocity caches its vector here.
     */
    @JvmField
    var waitingCalls: Any? = null

    /**
     * The role's main object: socket, matcher, mutex, scope, executor (kind 8, created lazily) or
     * the per-dimension Animations.
     */
    @JvmField
    var value: Any? = null

    /**
     * Sets only kind and value; the other fields stay null, which the animation methods read as no
     * result vector cached yet.
     */
    constructor(kind: Int, value: Any?) {
        this.kind = kind
        this.value = value
    }

    constructor(scope: CoroutineScope, onFailure: (Throwable?) -> Unit, consumer: suspend (Any?) -> Unit) {
        kind = 1
        value = scope
        runningCalls = consumer
        // A capacity of Int.MAX_VALUE is Channel.UNLIMITED, so sends never suspend.
        pendingCalls = Channel<Any?>(Int.MAX_VALUE)
        waitingCalls = SessionHelper(10)
        // With no Job in the scope the hook is never installed, so onFailure never runs and the
        // channel is never closed.
        val job = scope.coroutineContext[Job] as Job?
        job?.invokeOnCompletion { cause ->
            onFailure(cause)
            // Closing the queue with the cause ends the actor; messages still queued are not handled.
            (pendingCalls as Channel<Any?>).close(cause)
        }
    }

    constructor() {
        kind = 8
        // Ready calls wait here until dispatchCalls promotes them into pendingCalls.
        runningCalls = ArrayDeque<AsyncCall>()
        pendingCalls = ArrayDeque<AsyncCall>()
        waitingCalls = ArrayDeque<RealCall>()
    }

    @Throws(IOException::class)
    constructor(socket: Socket) {
        kind = 4
        value = socket
        // Kind 4: the reader and writer are taken from the socket once, at construction; an
        // IOException from either aborts it.
        runningCalls = AtomicInteger()
        // Okio 3.6 has no okio.Socket: the reader and writer are the socket's own streams.
        pendingCalls = socket.source()
        waitingCalls = socket.sink()
    }

    constructor(api: MainApiService) {
        kind = 7
        runningCalls = api
        // Kind 7: one flow sits in two fields, pendingCalls for writes in fetchPublicIp and
        // waitingCalls for the read-only state; the mutex in value makes fetches run one at a
        // time.
        val status = MutableStateFlow(PublicIpStatus.IDLE) as MutableStateFlow<PublicIpStatus>
        pendingCalls = status
        value = Mutex()
        waitingCalls = status
    }

    constructor(typeface: Typeface, table: BufferTable) {
        kind = 3
        waitingCalls = typeface
        value = table
        pendingCalls = BufferStore(1024)
        // Kind 3: an offset of 0 means field 6 is absent, giving zero entries and an empty char
        // array.
        val listOffset = table.offset(6)
        val listLength: Int =
            if (listOffset != 0) {
                val position = listOffset + table.bb_pos
                // The int at the field is a relative offset to the vector, and the vector's first
                // int is its length.
                val vectorStart = table.bb.getInt(position) + position
                table.bb.getInt(vectorStart)
            } else {
                0
            }
        runningCalls = CharArray(listLength * 2)

        val countOffset = table.offset(6)
        val count: Int =
            if (countOffset != 0) {
                val position = countOffset + table.bb_pos
                val vectorStart = table.bb.getInt(position) + position
                table.bb.getInt(vectorStart)
            } else {
                0
            }
        for (idx in 0 until count) {
            val entry = BufferEntry(this, idx)
            val metadata = entry.metadata()
            val idOffset = metadata.offset(4)
            // A missing field 4 gives codepoint 0.
            val codepoint: Int =
                if (idOffset != 0) {
                    metadata.bb.getInt(idOffset + metadata.bb_pos)
                } else {
                    0
                }
            Character.toChars(codepoint, runningCalls as CharArray, idx * 2)

            val lengthMetadata = entry.metadata()
            val lengthOffset = lengthMetadata.offset(16)
            val codepointCount: Int =
                if (lengthOffset != 0) {
                    val position = lengthOffset + lengthMetadata.bb_pos
                    val vectorStart = lengthMetadata.bb.getInt(position) + position
                    lengthMetadata.bb.getInt(vectorStart)
                } else {
                    0
                }
            // Field 16 must hold a non-empty list, or construction stops with
            // IllegalArgumentException.
            require(codepointCount > 0) { "invalid metadata codepoint length" }

            val store = pendingCalls as BufferStore
            val endMetadata = entry.metadata()
            val endOffset = endMetadata.offset(16)
            val endCount: Int =
                if (endOffset != 0) {
                    val position = endOffset + endMetadata.bb_pos
                    val vectorStart = endMetadata.bb.getInt(position) + position
                    endMetadata.bb.getInt(vectorStart)
                } else {
                    0
                }
            // endCount reads the same field 16 that the require checked, so the last index passed
            // is at least 0.
            store.add(entry, 0, endCount - 1)
        }
    }

    constructor(matcher: Matcher, input: CharSequence) {
        // Kind 2: value keeps the live matcher, so range() follows any later find on it, while
        // pendingCalls stays fixed at this match.
        kind = 2
        value = matcher
        runningCalls = input
        // The groups, read from a snapshot of the current match.
        pendingCalls = matcher.toMatchResult()
    }

    constructor(store: DataStore<*>, tasks: List<*>) {
        kind = 0
        waitingCalls = store
        value = Mutex()
        // A null parent keeps the deferred outside any Job's cancellation.
        val deferred = CompletableDeferred<Unit>(null)
        runningCalls = deferred
        // Copied, so later changes to the caller's list are not seen.
        pendingCalls = tasks.toList()
    }

    /**
     * Kind 5: decayVelocityAt reads the FlingCalculator back out of the helper's value.
     */
    internal constructor(decay: FlingCalculator) : this(5, SessionHelper(26, decay))

    /**
     * Takes the longest of the per-dimension durations: specs lasting 300 ms and 500 ms give 500
     * ms, and a zero-size vector gives 0.
     */
    override fun getDurationNanos(
        initial: AnimationVector,
        target: AnimationVector,
        initialVelocity: AnimationVector,
    ): Long {
        val iterator = (0 until initial.size).iterator()
        var duration = 0L
        while (iterator.hasNext()) {
            val nextInt = iterator.nextInt()
            duration =
                Math.max(
                    duration,
                    (value as Animations).get(nextInt).getDurationNanos(
                        initial.get(nextInt),
                        target.get(nextInt),
                        initialVelocity.get(nextInt),
                    ),
                )
        }
        return duration
    }

    override fun getVelocityFromNanos(
        playTimeNanos: Long,
        initial: AnimationVector,
        target: AnimationVector,
        initialVelocity: AnimationVector,
    ): AnimationVector {
        // The vector is created once and overwritten on each call, so a caller that keeps the
        // result must copy it; its size, not the arguments' size, sets how many dimensions are
        // filled.
        if (pendingCalls == null) {
            pendingCalls = initialVelocity.newVector()
        }
        val velocity = pendingCalls as AnimationVector
        val size = velocity.size
        for (i in 0 until size) {
            val out = pendingCalls as AnimationVector
            out.put(
                (value as Animations).get(i).getVelocityFromNanos(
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

    override fun getValueFromNanos(
        playTimeNanos: Long,
        initial: AnimationVector,
        target: AnimationVector,
        initialVelocity: AnimationVector,
    ): AnimationVector {
        // Same lazy, reused vector as in getVelocityFromNanos, kept in runningCalls instead.
        if (runningCalls == null) {
            runningCalls = initial.newVector()
        }
        val values = runningCalls as AnimationVector
        val size = values.size
        for (i in 0 until size) {
            val out = runningCalls as AnimationVector
            out.put(
                (value as Animations).get(i).getValueFromNanos(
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
        val store = waitingCalls as DataStore<*>
        // DataStoreImpl keeps its init steps (the init tasks under its coordinator's lock, then the
        // first read into its cache) private; collecting its data once runs them.
        store.data.first()
    }

    override fun getEndVelocity(
        initial: AnimationVector,
        target: AnimationVector,
        initialVelocity: AnimationVector,
    ): AnimationVector {
        // Reused vector, cached in waitingCalls; the same copy rule as the other animation methods
        // applies.
        if (waitingCalls == null) {
            waitingCalls = initialVelocity.newVector()
        }
        val velocity = waitingCalls as AnimationVector
        val size = velocity.size
        for (i in 0 until size) {
            val out = waitingCalls as AnimationVector
            out.put(
                (value as Animations).get(i).getEndVelocity(
                    initial.get(i),
                    target.get(i),
                    initialVelocity.get(i),
                ),
                i,
            )
        }
        return waitingCalls as AnimationVector
    }

    /**
     * Kind 4 only; other kinds keep no Sink there.
     */
    fun writer(): Sink = waitingCalls as Sink

    fun reader(): Source = pendingCalls as Source

    @Synchronized
    fun executorService(): ExecutorService {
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

    /**
     * Kind 7's public IP status, the flow kept in waitingCalls (and pendingCalls).
     */
    val state: StateFlow<PublicIpStatus>
        get() = waitingCalls as StateFlow<PublicIpStatus>

    /**
     * Kind 7. Concurrent callers queue on the mutex; the lock is taken before the try so a lock()
     * that is cancelled never reaches unlock. Trace: a first failure of kind NETWORK_UNAVAILABLE
     * waits 500 ms and tries again, and a second failure of any kind sets UNAVAILABLE and is
     * rethrown; any other first failure, including a cancellation, is rethrown at once.
     */
    suspend fun fetchPublicIp(): String {
        val status = pendingCalls as MutableStateFlow<PublicIpStatus>
        val mutex = value as Mutex
        mutex.lock()
        try {
            status.tryEmit(PublicIpStatus.LOADING)
            var lastError: Throwable? = null
            var attempt = 0
            while (attempt < 2) {
                val ip: String
                try {
                    val response = (runningCalls as MainApiService).getPublicIp() as ApiPublicIp
                    // An exception from validation takes the same path as a failed request.
                    ip = validatePublicIpv4(response.publicIp)
                    status.value = PublicIpStatus(LoadState.AVAILABLE, ip)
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
                    status.tryEmit(PublicIpStatus.UNAVAILABLE)
                    mapOf(Pair("state", "unavailable"))
                    throw e
                }
                return ip
            }
            status.tryEmit(PublicIpStatus.UNAVAILABLE)
            mapOf(Pair("state", "unavailable"))
            throw checkNotNull(lastError)
        } finally {
            mutex.unlock(null)
        }
    }

    /**
     * Kind 8, called under the lock in dispatchCalls: searches running calls before ready ones and
     * returns the first whose URL host equals host exactly, or null.
     */
    internal fun findExistingCall(host: String): AsyncCall? {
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

    /**
     * Kind 2: end is exclusive; with no current match the matcher throws IllegalStateException.
     */
    fun range(): IntRange {
        val matcher = value as Matcher
        return matcher.start() until matcher.end()
    }

    /**
     * Kind 5: for each dimension, a fling from that dimension's start velocity is sampled at
     * playTime/duration. Trace: playTime 150 ms, duration 300 ms gives fraction 0.5; with
     * coefficient 1.2 and distance 600, the velocity is 1.2 × 600 / 300 × 1000 = 2400 per second,
     * signed like the start velocity.
     */
    fun decayVelocityAt(
        playTimeNanos: Long,
        initialValue: AnimationVector,
        initialVelocity: AnimationVector,
    ): AnimationVector {
        if (pendingCalls == null) {
            pendingCalls = initialValue.newVector()
        }
        val velocity = pendingCalls as AnimationVector
        val size = velocity.size
        for (i in 0 until size) {
            val out = pendingCalls as AnimationVector
            val decay = value as SessionHelper
            val startVelocity = initialVelocity.get(i)
            val playTimeMillis = playTimeNanos / 1000000L
            val info = (decay.value as FlingCalculator).flingInfo(startVelocity)
            val duration = info.duration
            val factor =
                AndroidFlingSpline.flingPosition(if (duration > 0L) playTimeMillis.toFloat() / duration else 1.0f).velocityCoefficient
            out.put(Math.signum(info.initialVelocity) * factor * info.distance / duration * 1000.0f, i)
        }
        return pendingCalls as AnimationVector
    }

    /**
     * Kind 0: the fast check skips the lock once done, and the second check under the lock covers
     * a caller that finished while this one waited. If initialize throws, the deferred stays
     * incomplete and the next call tries again.
     */
    suspend fun ensureInitialized() {
        if ((runningCalls as CompletableDeferred<*>).isCompleted) {
            return
        }
        val mutex = value as Mutex
        mutex.lock()
        try {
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
            // Only kind 4 prints its socket; other kinds use the default Object text.
            4 -> (value as Socket).toString()
            else -> super.toString()
        }

    companion object {
        @JvmStatic
        internal fun dispatchCalls(
            dispatcher: Dispatcher,
            enqueuedCall: AsyncCall?,
            finishedCall: AsyncCall?,
            defaults: Int,
        ) {
            // Set bits in defaults leave the matching call argument at null.
            val enqueued = if ((defaults and 1) != 0) null else enqueuedCall
            val finished = if ((defaults and 4) != 0) null else finishedCall
            // Read before taking the lock; a shut-down executor makes every ready call go into the
            // batch unstarted.
            val shutdown = dispatcher.executorService().isShutdown
            val batch =
                synchronized(dispatcher) {
                    if (finished != null) {
                        // A finished call that was not running throws IllegalStateException after
                        // its host counter has already been decremented.
                        finished.callsPerHost.decrementAndGet()
                        if (!(dispatcher.pendingCalls as ArrayDeque<AsyncCall>).remove(finished)) {
                            throw IllegalStateException("Call wasn't in-flight!")
                        }
                    }
                    if (enqueued != null) {
                        (dispatcher.runningCalls as ArrayDeque<AsyncCall>).add(enqueued)
                        val existing =
                            dispatcher.findExistingCall((enqueued.call.request().url as HttpUrl).host)
                        if (existing != null) {
                            // Sharing the counter makes the per-host limit count every call to
                            // that host, not only this one.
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
                            // Promotion stops at 64 running calls; a call whose host already has 5
                            // stays ready while later calls to other hosts are still promoted.
                            if ((dispatcher.pendingCalls as ArrayDeque<*>).size >= 64) {
                                break
                            }
                            if (call.callsPerHost.get() < 5) {
                                iterator.remove()
                                call.callsPerHost.incrementAndGet()
                                calls.add(call)
                                (dispatcher.pendingCalls as ArrayDeque<AsyncCall>).add(call)
                            }
                        }
                        CallBatch(calls)
                    } else {
                        val calls = (dispatcher.runningCalls as ArrayDeque<AsyncCall>).toList()
                        (dispatcher.runningCalls as ArrayDeque<*>).clear()
                        CallBatch(calls)
                    }
                }
            // Calls are started outside the synchronized block, so executor work and rejection
            // handling never run while this dispatcher is locked.
            val size = batch.calls.size
            for (index in 0 until size) {
                val call = batch.calls[index] as AsyncCall
                // OkHttp keeps an AsyncCall's callback private; executeOn does what was done
                // here by hand: it hands the call to the executor, and when the executor refuses it
                // (a shut-down one always does) it fails the call with "executor rejected" and
                // finishes it on its client's dispatcher.
                call.executeOn(dispatcher.executorService())
            }
        }
    }
}

// AnimationVector's own setter takes the index first.
private fun AnimationVector.put(value: Float, index: Int) = set(index, value)
