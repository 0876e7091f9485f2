/*
 * Runs five unrelated suspend bodies through one coroutine state machine, chosen by the kind value
 * that each constructor fixes. A caller builds an instance holding captured values. invoke then
 * calls create, which copies those values and the lambda's receiver into a fresh instance, and
 * starts it through invokeSuspend. invokeSuspend branches on kind and uses label to tell a first
 * run from a resume. The untyped slot fields hold both captured inputs and locals that must
 * outlive a suspension, and each slot's meaning differs per kind. A trailing helper lets the DNS
 * request call suspend with this state machine as its continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.lifecycle

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody.Companion.toResponseBody

import app.vpn.UnitResult
import app.vpn.hasNext
import app.vpn.callSuspend
import app.vpn.launch
import app.ralralin.connection.ConnectionCoroutine
import android.view.View
import com.velnovel.sornvpn.domain.DnsFilterCategories
import com.velnovel.sornvpn.network.VpnDnsResolver
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.MutableState
import java.io.IOException
import java.io.StringWriter
import java.nio.charset.Charset
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import app.ui.WindowDurationScale
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.ChannelIterator
import kotlin.jvm.internal.Ref
import kotlin.coroutines.intrinsics.intercepted

/**
 * Suspend lambda body shared by several call sites; [kind] selects which one runs:
 * 0 runs a block while a lifecycle is at least a given state, 1 sends a DNS profile request,
 * 2 launches work for each (conflated) channel element, 3 runs a block under a mutator mutex,
 * 4 runs a recomposer for a view while keeping its animation scale in sync.
 */
internal class ProfileLoader : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Resume point of the state machine. It is 0 on the first run, and each branch sets it just
     * before a call that may suspend. A value that a branch does not expect throws
     * IllegalStateException.
     */
    var label = 0
    /**
     * Fixed by the constructor and read by invoke, create and invokeSuspend to pick a branch. Kind
     * 4 has no explicit case and falls into each else branch.
     */
    val kind: Int
    /**
     * The four mutable slots hold captured values, the receiver stored by create, and locals saved
     * across suspension. Which slot holds what depends on kind and on label.
     */
    var firstSlot: Any? = null
    var thirdSlot: Any? = null
    var fourthSlot: Any? = null
    /**
     * capturedFirst and capturedSecond are set only in the constructors. create reads them to
     * rebuild a fresh instance, so every run starts from the same captures.
     */
    val capturedFirst: Any?
    val capturedSecond: Any?
    var secondSlot: Any? = null

    /**
     * Kind 4 captures. The receiver scope arrives later through create into secondSlot.
     */
    constructor(
        scaleRef: Ref.ObjectRef<Any?>,
        recomposer: Recomposer,
        lifecycleOwner: LifecycleOwner,
        windowObserver: LifecycleEventObserver,
        view: View,
        completion: Continuation<Any?>?
    ) : super(2, completion) {
        kind = 4
        firstSlot = scaleRef
        thirdSlot = recomposer
        fourthSlot = lifecycleOwner
        capturedFirst = windowObserver
        capturedSecond = view
    }

    /**
     * Kind 0 captures. The block is cast to SuspendLambda, so a Function2 that is not one throws
     * ClassCastException here.
     */
    constructor(
        lifecycle: Lifecycle,
        state: Lifecycle.State,
        scope: CoroutineScope,
        block: Function2<Any?, Any?, Any?>,
        completion: Continuation<Any?>?
    ) : super(2, completion) {
        kind = 0
        thirdSlot = lifecycle
        fourthSlot = state
        capturedFirst = scope
        capturedSecond = block as SuspendLambda
    }

    /**
     * Kind 1 captures. The bearer token is the receiver and arrives through create into firstSlot.
     * version and categories may be null unless the operation is update.
     */
    constructor(
        categories: DnsFilterCategories?,
        resolver: VpnDnsResolver,
        version: Long?,
        operation: String,
        installationId: String,
        completion: Continuation<Any?>?
    ) : super(2, completion) {
        kind = 1
        secondSlot = operation
        thirdSlot = installationId
        fourthSlot = version
        capturedFirst = resolver
        capturedSecond = categories
    }

    /**
     * Kind 3 captures. The receiver scope arrives through create into fourthSlot, and its Job
     * becomes the mutator's job.
     */
    constructor(
        mutatorMutex: androidx.compose.animation.core.MutatorMutex,
        block: Function1<Any?, Any?>,
        completion: Continuation<Any?>?
    ) : super(2, completion) {
        kind = 3
        capturedFirst = mutatorMutex
        capturedSecond = block as SuspendLambda
    }

    /**
     * Kind 2 captures. The receiver scope arrives through create into secondSlot.
     */
    constructor(
        channel: Channel<Any?>,
        target: androidx.compose.animation.core.Animatable<*, *>,
        firstState: MutableState<Any?>,
        secondState: MutableState<Any?>,
        completion: Continuation<Any?>?
    ) : super(2, completion) {
        kind = 2
        thirdSlot = channel
        fourthSlot = target
        capturedFirst = firstState
        capturedSecond = secondState
    }

    /**
     * Each branch casts the first argument to the expected receiver type, builds a fresh instance
     * through create and starts it with UnitResult as the initial result. Kind 1 expects a String
     * token, and the other kinds expect a CoroutineScope.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        return when (kind) {
            0 -> (create(first as CoroutineScope?, second as Continuation<*>) as ProfileLoader).invokeSuspend(UnitResult)
            1 -> (create(first as String?, second as Continuation<*>) as ProfileLoader).invokeSuspend(UnitResult)
            2 -> (create(first as CoroutineScope?, second as Continuation<*>) as ProfileLoader).invokeSuspend(UnitResult)
            3 -> (create(first as CoroutineScope?, second as Continuation<*>) as ProfileLoader).invokeSuspend(UnitResult)
            else -> (create(first as CoroutineScope?, second as Continuation<*>) as ProfileLoader).invokeSuspend(UnitResult)
        }
    }

    /**
     * Builds a new instance so every invocation has its own label and slots. The receiver value is
     * put into the slot from which invokeSuspend reads it for that kind.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST", "NAME_SHADOWING")
        val completion = completion as Continuation<Any?>
        when (kind) {
            0 -> return ProfileLoader(
                thirdSlot as Lifecycle,
                fourthSlot as Lifecycle.State,
                capturedFirst as CoroutineScope,
                capturedSecond as Function2<Any?, Any?, Any?>,
                completion
            )
            1 -> {
                val operation = secondSlot as String
                val installationId = thirdSlot as String
                val version = fourthSlot as Long?
                val resolver = capturedFirst as VpnDnsResolver
                val created = ProfileLoader(capturedSecond as DnsFilterCategories?, resolver, version, operation, installationId, completion)
                // invokeSuspend reads the token from firstSlot as String? for the Authorization
                // header.
                created.firstSlot = value
                return created
            }
            2 -> {
                val created = ProfileLoader(thirdSlot as Channel<Any?>, fourthSlot as androidx.compose.animation.core.Animatable<*, *>, capturedFirst as MutableState<Any?>, capturedSecond as MutableState<Any?>, completion)
                // The scope is kept in secondSlot, where the channel loop reads it to launch each
                // animation.
                created.secondSlot = value
                return created
            }
            3 -> {
                val created = ProfileLoader(capturedFirst as androidx.compose.animation.core.MutatorMutex, capturedSecond as Function1<Any?, Any?>, completion)
                // The scope is kept in fourthSlot, and its Job is taken when the mutator is
                // created.
                created.fourthSlot = value
                return created
            }
            else -> {
                val created = ProfileLoader(
                    firstSlot as Ref.ObjectRef<Any?>,
                    thirdSlot as Recomposer,
                    fourthSlot as LifecycleOwner,
                    capturedFirst as LifecycleEventObserver,
                    capturedSecond as View,
                    completion
                )
                // The scope is kept in secondSlot and used to launch the scale job.
                created.secondSlot = value
                return created
            }
        }
    }

    /**
     * Called first with UnitResult and again on each resume with that step's result. Every branch
     * returns COROUTINE_SUSPENDED when a call it makes suspends, and otherwise returns its final
     * value.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        val unit = Unit
        val suspended = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
        when (kind) {
            // Kind 0 hands the block to a RepeatOnLifecycleObserver and stays suspended until the
            // continuation given to that observer completes.
            0 -> {
                val lifecycle = thirdSlot as Lifecycle
                val step = label
                val jobRef: Ref.ObjectRef<Any?>
                val observerRef: Ref.ObjectRef<Any?>
                if (step == 0) {
                    result.throwOnFailure()
                    // If the lifecycle is already DESTROYED, no observer is registered and the
                    // block never runs.
                    if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
                        return unit
                    }
                    // These references are shared with the observer, so the cleanup below can
                    // reach the job and observer that the run recorded.
                    jobRef = Ref.ObjectRef<Any?>()
                    observerRef = Ref.ObjectRef<Any?>()
                } else {
                    if (step != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // On resume the references come back from the slots filled before suspending.
                    observerRef = secondSlot as Ref.ObjectRef<Any?>
                    jobRef = firstSlot as Ref.ObjectRef<Any?>
                }
                try {
                    if (step == 0) {
                        val state = fourthSlot as Lifecycle.State
                        val scope = capturedFirst as CoroutineScope
                        val block = capturedSecond as SuspendLambda
                        firstSlot = jobRef
                        secondSlot = observerRef
                        // Label is set before the continuation is created so that a later resume
                        // takes the step 1 branch.
                        label = 1
                        val continuation = CancellableContinuationImpl(this.intercepted(), 1)
                        continuation.initCancellability()
                        // Events that enter and leave the target state
                        val startEvent = when (state.ordinal) {
                            // Lifecycle.State ordinals 2, 3 and 4 are CREATED, STARTED and
                            // RESUMED. For example, STARTED pairs ON_START with ON_STOP, and any
                            // other state maps to null.
                            2 -> Lifecycle.Event.ON_CREATE
                            3 -> Lifecycle.Event.ON_START
                            4 -> Lifecycle.Event.ON_RESUME
                            else -> null
                        }
                        // Each cancel event is the one that leaves the state its start event
                        // enters.
                        val cancelEvent = when (state.ordinal) {
                            2 -> Lifecycle.Event.ON_DESTROY
                            3 -> Lifecycle.Event.ON_STOP
                            4 -> Lifecycle.Event.ON_PAUSE
                            else -> null
                        }
                        val mutex = Mutex()
                        val observer = RepeatOnLifecycleObserver(startEvent, jobRef, scope, cancelEvent, continuation, mutex, block as Function2<Any?, Any?, Any?>)
                        observerRef.element = observer
                        // The observer and its shared refs are in place before registration, so
                        // any event dispatched during addObserver already finds them.
                        lifecycle.addObserver(observer)
                        // getResult returns COROUTINE_SUSPENDED unless the continuation was
                        // already resumed, in which case execution falls through to the cleanup.
                        if (continuation.getResult() === suspended) {
                            return suspended
                        }
                    } else {
                        result.throwOnFailure()
                    }
                } catch (error: Throwable) {
                    // On any failure, including cancellation, the recorded job is cancelled and
                    // the observer removed before the error is rethrown.
                    val job = jobRef.element as Job?
                    job?.cancel(null)
                    val observer = observerRef.element as LifecycleObserver?
                    if (observer != null) {
                        lifecycle.removeObserver(observer)
                    }
                    throw error
                }
                // The same cleanup runs on normal completion, so no job or observer outlives this
                // call.
                val job = jobRef.element as Job?
                job?.cancel(null)
                val observer = observerRef.element as LifecycleObserver?
                if (observer != null) {
                    lifecycle.removeObserver(observer)
                }
                return unit
            }
            // Kind 1 builds and sends one DNS-profile HTTP request, then returns the OkHttp
            // response.
            1 -> {
                val resolver = capturedFirst as VpnDnsResolver
                val operation = secondSlot as String
                val token = firstSlot as String?
                val step = label
                val response: Any?
                if (step == 0) {
                    result.throwOnFailure()
                    // An unknown operation throws before any request is built. Both update and
                    // fetch target the same profile path and differ only in method.
                    val path = when (operation) {
                        "ensure" -> "profile/ensure"
                        "update" -> "profile"
                        "rotate-dns-token" -> "profile/rotate-dns-token"
                        "fetch" -> "profile"
                        else -> throw IllegalStateException("Unknown DNS operation")
                    }
                    val builder = okhttp3.Request.Builder()
                    builder.url("https://dns.vpn.example/api/v1/".plus(path))
                    builder.header("Authorization", "Bearer $token")
                    builder.header("X-Sorn-Installation-ID", thirdSlot as String)
                    builder.header("Cache-Control", "no-store")
                    // fetch sends GET, update sends PUT with a JSON body, and ensure and
                    // rotate-dns-token fall to the final branch.
                    if (operation == "fetch") {
                        builder.method("GET", null)
                    } else if (operation == "update") {
                        // Update requires both a version and categories. A null for either throws
                        // IllegalArgumentException before anything is sent.
                        val version = fourthSlot as Long?
                            ?: throw IllegalArgumentException("Required value was null.")
                        // The version is sent quoted as an entity tag. For example, version 7
                        // gives the header value "7" with its quotes.
                        builder.header("If-Match", "\"" + version + "\"")
                        val gson = resolver.gson
                        val categories = capturedSecond as DnsFilterCategories?
                            ?: throw IllegalArgumentException("Required value was null.")
                        val writer = StringWriter()
                        try {
                            // Categories are serialized with the resolver's Gson through a
                            // JsonWriter into the StringWriter. An IOException from that write is
                            // rethrown as JsonIOException.
                            gson.toJson(categories, DnsFilterCategories::class.java, gson.newJsonWriter(writer))
                        } catch (e: IOException) {
                            throw com.google.gson.JsonIOException(e)
                        }
                        val json = writer.toString()
                        // The same charset handling as OkHttp's String.toRequestBody. Because
                        // "application/json" declares no charset, the type becomes
                        // "application/json; charset=utf-8" and the body is encoded as UTF-8.
                        var mediaType: okhttp3.MediaType? = "application/json".toMediaType()
                        var charset: Charset = Charsets.UTF_8
                        val declaredCharset: Charset? = mediaType?.charset()
                        if (declaredCharset == null) {
                            val withCharset = "$mediaType; charset=utf-8"
                            mediaType = null
                            try {
                                mediaType = withCharset.toMediaType()
                            } catch (e: IllegalArgumentException) {
                            }
                        } else {
                            charset = declaredCharset
                        }
                        val bytes = json.toByteArray(charset)
                        // The body spans the whole byte array, from offset 0 for bytes.size bytes.
                        builder.method("PUT", bytes.toRequestBody(mediaType, 0, bytes.size))
                    } else {
                        // ensure and rotate-dns-token send an empty POST body with no media type.
                        builder.method("POST", ByteArray(0).toRequestBody(null, 0, 0))
                    }
                    val request = builder.build()
                    // The token slot is cleared before suspending, because the resume path does
                    // not read it again.
                    firstSlot = null
                    label = 1
                    // Returns either COROUTINE_SUSPENDED or the response at once, when the call
                    // completes without suspending.
                    response = VpnDnsResolver.resolveVpnDns(resolver, request, this)
                    if (response === suspended) {
                        return suspended
                    }
                } else {
                    if (step != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.throwOnFailure()
                    // On resume, the response arrives as the value of the result.
                    response = result.value
                }
                val httpResponse = response as okhttp3.Response
                // Only a 401 is turned into an exception. The response is closed first, then a
                // retrofit2 HttpException with status 401 and an empty body is thrown. Any other
                // status is returned as is, still open.
                if (httpResponse.code == 401) {
                    httpResponse.close()
                    val errorResponse = retrofit2.Response.error<Any?>(401, ByteArray(0).toResponseBody(null))
                    throw retrofit2.HttpException(errorResponse)
                }
                return response
            }
            // Kind 2 consumes the channel until it closes and launches one animation per element
            // it handles.
            2 -> {
                val channel: ReceiveChannel<Any?> = thirdSlot as Channel<Any?>
                val step = label
                val iterator: ChannelIterator<Any?>
                val scope: CoroutineScope
                var hasNext: Any?
                if (step != 0) {
                    if (step != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    iterator = firstSlot as ChannelIterator<Any?>
                    scope = secondSlot as CoroutineScope
                    result.throwOnFailure()
                    hasNext = result.value
                } else {
                    result.throwOnFailure()
                    scope = secondSlot as CoroutineScope
                    // The iterator is created once and saved with the scope before hasNext can
                    // suspend.
                    iterator = channel.iterator()
                    secondSlot = scope
                    firstSlot = iterator
                    label = 1
                    hasNext = iterator.hasNext(this)
                    if (hasNext === suspended) {
                        return suspended
                    }
                }
                do {
                    // hasNext is false once the channel is closed, which ends the loop with Unit.
                    if (!(hasNext as Boolean)) {
                        return unit
                    }
                    val received = iterator.next()
                    // Skip to the newest element if more are already queued
                    val latest = channel.tryReceive().getOrNull()
                    // Only one extra element is drained. For example, with 1, 2 and 3 queued, next
                    // gives 1 and tryReceive gives 2, so 2 is animated and 3 is handled on the
                    // next pass.
                    val element = latest ?: received
                    val target = fourthSlot as androidx.compose.animation.core.Animatable<*, *>
                    val firstState = capturedFirst as MutableState<Any?>
                    val secondState = capturedSecond as MutableState<Any?>
                    // The loop does not wait for the launched animation. A later element starts
                    // another animateTo on the same Animatable while the earlier one may still be
                    // running.
                    scope.launch {
                        // As animateValueAsState does: animate to the element unless it already is the
                        // target, then hand the final value to the finished listener, if any.
                        val animatable = target as androidx.compose.animation.core.Animatable<Any?, androidx.compose.animation.core.AnimationVector>
                        // An element equal to the current target skips both the animation and the
                        // finished listener.
                        if (element != animatable.targetValue) {
                            animatable.animateTo(element, firstState.value as androidx.compose.animation.core.AnimationSpec<Any?>)
                            (secondState.value as ((Any?) -> Unit)?)?.invoke(animatable.value)
                        }
                    }
                    // The slots are saved again before hasNext, which may suspend. The loop keeps
                    // going while hasNext answers without suspending.
                    secondSlot = scope
                    firstSlot = iterator
                    label = 1
                    hasNext = iterator.hasNext(this)
                } while (hasNext !== suspended)
                return suspended
            }
            // Kind 3 claims the MutatorMutex with Default priority, holds its mutex while the
            // block runs, then releases both.
            3 -> {
                var mutatorMutex = capturedFirst as androidx.compose.animation.core.MutatorMutex
                val step = label
                val lock: Mutex
                val mutator: androidx.compose.animation.core.MutatorMutex.Mutator
                var block: Any? = null
                if (step == 0) {
                    result.throwOnFailure()
                    // The scope's context must contain a Job, and the cast fails otherwise.
                    val job = (fourthSlot as CoroutineScope).coroutineContext[Job] as Job
                    mutator = androidx.compose.animation.core.MutatorMutex.Mutator(androidx.compose.animation.core.MutatePriority.Default, job)
                    // The claim installs this mutator with compareAndSet and cancels the job of
                    // whichever mutator it replaced.
                    val current = mutatorMutex.currentMutator
                    claim@ while (true) {
                        val previous = current.get() as androidx.compose.animation.core.MutatorMutex.Mutator?
                        if (previous != null && 1 - 1 < 0) {
                            throw CancellationException("Current mutation had a higher priority")
                        }
                        do {
                            // The inner loop retries while the current value is still the one
                            // read. If another mutator swapped in meanwhile, the outer loop reads
                            // again.
                            if (current.compareAndSet(previous, mutator)) {
                                previous?.job?.cancel(CancellationException("Mutation interrupted"))
                                break@claim
                            }
                        } while (current.get() === previous)
                    }
                    val mutex = mutatorMutex.mutex
                    block = capturedSecond as SuspendLambda
                    fourthSlot = mutator
                    firstSlot = mutex
                    secondSlot = block
                    thirdSlot = mutatorMutex
                    label = 1
                    // Locking may suspend. Label 1 sends the resume to the branch that restores
                    // the block from secondSlot and the mutator from thirdSlot.
                    if (callSuspend(this) { mutex.lock() } === suspended) {
                        return suspended
                    }
                    lock = mutex
                } else {
                    if (step != 1) {
                        if (step != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        // Before the block suspends at label 2, mutatorMutex moves to secondSlot
                        // and thirdSlot is cleared, which is why step 2 restores from different
                        // slots than step 1.
                        mutatorMutex = secondSlot as androidx.compose.animation.core.MutatorMutex
                        lock = firstSlot as Mutex
                        mutator = fourthSlot as androidx.compose.animation.core.MutatorMutex.Mutator
                    } else {
                        mutatorMutex = thirdSlot as androidx.compose.animation.core.MutatorMutex
                        block = secondSlot
                        lock = firstSlot as Mutex
                        mutator = fourthSlot as androidx.compose.animation.core.MutatorMutex.Mutator
                        result.throwOnFailure()
                    }
                }
                val outcome = try {
                    // At step 2 the block has already finished, and its return value is the value
                    // of the result.
                    if (step == 2) {
                        result.throwOnFailure()
                        result.value
                    } else {
                        // The slots are rewritten so that a resume at label 2 finds the mutator,
                        // the lock and mutatorMutex.
                        fourthSlot = mutator
                        firstSlot = lock
                        secondSlot = mutatorMutex
                        thirdSlot = null
                        label = 2
                        // The block runs with this state machine as its continuation, so its
                        // suspension suspends this coroutine.
                        val value = (block as Function1<Any?, Any?>).invoke(this)
                        if (value === suspended) {
                            return suspended
                        }
                        value
                    }
                } catch (error: Throwable) {
                    // On failure, this mutator is cleared only if it is still current. The inner
                    // rethrow is caught so that the mutex is always unlocked before the original
                    // error propagates.
                    try {
                        val current = mutatorMutex.currentMutator
                        // Spins until the compareAndSet succeeds or another mutator has already
                        // replaced this one.
                        while (!current.compareAndSet(mutator, null) && current.get() === mutator) {
                        }
                        throw error
                    } catch (cleanupError: Throwable) {
                        (lock as Mutex).unlock(null)
                        throw cleanupError
                    }
                }
                // On success the mutator is released the same way, and the mutex is unlocked even
                // if that release throws.
                try {
                    val current = mutatorMutex.currentMutator
                    while (!current.compareAndSet(mutator, null) && current.get() === mutator) {
                    }
                } catch (error: Throwable) {
                    (lock as Mutex).unlock(null)
                    throw error
                }
                (lock as Mutex).unlock(null)
                // The value the block returned is the result of this run.
                return outcome
            }
            else -> {
                // Kind 4 keeps the window's duration scale tied to the system animation scale
                // while the recomposer runs, then detaches the window observer.
                val windowObserver = capturedFirst as LifecycleEventObserver
                val lifecycleOwner = fourthSlot as LifecycleOwner
                val step = label
                var scaleJob: Job? = null
                if (step == 0) {
                    result.throwOnFailure()
                    val scope = secondSlot as CoroutineScope
                    try {
                        // With no duration scale in the reference, no scale job is launched.
                        val durationScale = (firstSlot as Ref.ObjectRef<Any?>).element as WindowDurationScale?
                        if (durationScale != null) {
                            // Keep the duration scale in step with the system animation scale
                            val scaleFlow = androidx.compose.ui.platform.getAnimationScaleFlowFor((capturedSecond as View).context.applicationContext)
                            // The current scale is applied at once, so the factor is set even
                            // before the launched job runs.
                            val scale = (scaleFlow.value as Number).toFloat()
                            durationScale.scaleFactor = scale
                            scaleJob = scope.launch(block = ConnectionCoroutine(scaleFlow, durationScale, null, 10))
                        } else {
                            scaleJob = null
                        }
                        val recomposer = thirdSlot as Recomposer
                        // The scale job is saved so the resume path can cancel it.
                        secondSlot = scaleJob
                        label = 1
                        // Recomposition runs until the recomposer stops. It is started without
                        // interception, with this state machine as its continuation.
                        if ((suspend { recomposer.runRecomposeAndApplyChanges() }).startCoroutineUninterceptedOrReturn(this) === suspended) {
                            return suspended
                        }
                    } catch (error: Throwable) {
                        // If starting fails, the scale job is cancelled and the window observer
                        // removed before the error is rethrown.
                        scaleJob?.cancel(null)
                        lifecycleOwner.lifecycle.removeObserver(windowObserver)
                        throw error
                    }
                } else {
                    if (step != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // On resume, the scale job comes back from the slot it was saved to before
                    // suspending.
                    scaleJob = secondSlot as Job?
                    try {
                        result.throwOnFailure()
                    } catch (error: Throwable) {
                        scaleJob?.cancel(null)
                        lifecycleOwner.lifecycle.removeObserver(windowObserver)
                        throw error
                    }
                }
                // On normal completion the same two cleanup steps run, in the same order as on
                // failure.
                scaleJob?.cancel(null)
                lifecycleOwner.lifecycle.removeObserver(windowObserver)
                return unit
            }
        }
    }
}

/** Runs the DNS-profile call from the state machine above, with it as the continuation (see app/vpn/SuspendCalls.kt). */
private fun VpnDnsResolver.Companion.resolveVpnDns(resolver: VpnDnsResolver, request: okhttp3.Request, completion: Continuation<*>): Any? =
    callSuspend(completion) { VpnDnsResolver.resolveVpnDns(resolver, request) }
