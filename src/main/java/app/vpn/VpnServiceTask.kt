/*
 * Bundles unrelated suspend bodies in one class, choosing one by the integer kind that each
 * constructor fixes. The bodies cover the VPN service's once-a-second connection watch, its
 * once-a-minute fallback DNS check, a DNS probe, mutex-guarded and lifecycle-bound blocks, and
 * Compose and flow helpers for animation, frame loops, flow sharing, bring-into-view scrolling,
 * press gestures, session swapping and scroll capture. A constructor builds a template, and each
 * invocation calls create to copy it with the receiver placed in firstArg. invokeSuspend then
 * dispatches on kind to one run method. The two service loops re-read VpnStateHolder.state and
 * ServiceHolder.holder on every pass instead of keeping copies.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(ExperimentalComposeApi::class, androidx.compose.foundation.ExperimentalFoundationApi::class)

package app.vpn

import android.graphics.Rect
import android.view.ScrollCaptureSession
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.foundation.MutatePriority
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.monotonicFrameClock
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.graphics.toAndroidRect
import androidx.compose.ui.unit.IntRect
import androidx.lifecycle.Lifecycle
import animation.DurationScaleReader
import animation.FrameTick
import animation.ScalePredicate
import app.account.sync.RepositoryGraph
import app.dns.filter.Protocol
import app.dns.filter.ShouldBeConnected
import app.dns.filter.VpnConnectionPlan
import androidx.compose.ui.scrollcapture.ComposeScrollCaptureCallback
import com.velnovel.sornvpn.vpn.SornVpnService
import detect.GestureLoop
import gestures.PressGestureTask
import androidx.compose.foundation.gestures.PressGestureScopeImpl
import androidx.compose.foundation.gestures.UpdatableAnimationState
import androidx.compose.foundation.gestures.ContentInViewNode
import androidx.compose.foundation.gestures.BringIntoViewSpec
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.NO_VALUE
import kotlinx.coroutines.isActive
import kotlinx.coroutines.job
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import mutex.Session
import androidx.compose.runtime.ExperimentalComposeApi
import java.util.concurrent.atomic.AtomicReference
import java.util.function.Consumer
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref

/**
 * Suspend task whose behaviour is selected by [kind]; [firstArg] holds the
 * receiver the task was invoked with, unless the kind keeps its own value there.
 */
@Suppress("UNCHECKED_CAST")
class VpnServiceTask private constructor(
    private val kind: Int,
    private val holder: Any?,
    private val secondArg: Any?,
    private val thirdArg: Any?,
    private var firstArg: Any?,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Kind 2: the receiver must be the VpnConnectionPlan to probe, and runProbe never reads the
     * service held in secondArg.
     */
    constructor(manager: SessionHelper, repositories: RepositoryGraph, service: SornVpnService) :
        this(2, manager, service, repositories, null)

    constructor(lifecycle: Lifecycle, state: Lifecycle.State, block: suspend CoroutineScope.() -> Unit) :
        this(4, lifecycle, state, block, null)

    /**
     * General form in which the caller picks the kind; the first argument becomes holder.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) :
        this(kind, first, second, third, null)

    /**
     * Leaves holder null, so it fits kinds whose bodies read only secondArg and thirdArg, such as
     * 0, 1 and 6.
     */
    constructor(second: Any?, third: Any?, kind: Int) :
        this(kind, null, second, third, null)

    /**
     * Kind 5 keeps the animation target in firstArg, and create preserves it instead of replacing
     * it with the receiver.
     */
    constructor(
        target: Any?,
        animatable: Animatable<*, *>,
        animationSpec: MutableState<*>,
        finishedListener: MutableState<*>,
    ) : this(5, animatable, animationSpec, finishedListener, target)

    constructor(pointerScope: PointerInputScope, onPress: suspend Any?.(Any?) -> Unit, onTap: (Any?) -> Unit) :
        this(10, pointerScope, onPress, onTap, null)

    /**
     * Kind 7 takes a SharingCommand as its receiver; runLaunchSharing builds one per command,
     * passing on its initial value.
     */
    constructor(upstream: Flow<*>, shared: MutableSharedFlow<*>, initialValue: Any?) :
        this(7, upstream, shared, initialValue, null)

    /**
     * The initial value is stored in firstArg so that it survives create and reaches the kind 7
     * tasks.
     */
    constructor(started: SharingStarted, upstream: Flow<*>, shared: MutableSharedFlow<*>, initialValue: Any?) :
        this(8, started, upstream, shared, initialValue)

    constructor(mutex: Mutex, block: suspend CoroutineScope.() -> Unit) :
        this(3, null, mutex, block, null)

    /**
     * The capture session sits in firstArg, which create keeps, so the receiver is ignored.
     */
    internal constructor(handler: ComposeScrollCaptureCallback, session: ScrollCaptureSession, rect: Rect, consumer: Consumer<Rect>) :
        this(12, handler, rect, consumer, session)

    constructor(factory: (CoroutineScope) -> Any?, ref: AtomicReference<Session?>, block: suspend (Any?) -> Any?) :
        this(11, factory, ref, block, null)

    /**
     * Copying first leaves the template untouched, so it can be invoked again or concurrently; for
     * example, a kind 0 template invoked with scope S yields a copy whose firstArg is S, which
     * then runs runWatchLoop(S).
     */
    suspend operator fun invoke(receiver: Any?): Any? {
        return create(receiver).invokeSuspend()
    }

    /** The form the service launches (kinds 0 and 1): the receiver is the launched coroutine's scope. */
    override suspend fun invoke(scope: CoroutineScope) {
        invoke(scope as Any?)
    }

    fun create(value: Any?): VpnServiceTask {
        // The copy shares holder, secondArg and thirdArg by reference; only firstArg differs
        // between copies.
        val task = VpnServiceTask(kind, holder, secondArg, thirdArg, null)
        // Kinds 5, 8 and 12 carry their own value in firstArg; kind 3 takes no receiver.
        task.firstArg = when (kind) {
            3 -> null
            5, 8, 12 -> firstArg
            else -> value
        }
        return task
    }

    suspend fun invokeSuspend(): Any? {
        // Each branch casts firstArg to the receiver type its kind expects, so a receiver of the
        // wrong type throws ClassCastException here; kinds 3, 5, 8 and 12 use no receiver.
        return when (kind) {
            0 -> runWatchLoop(firstArg as CoroutineScope)
            1 -> runFallbackLoop(firstArg as CoroutineScope)
            2 -> runProbe(firstArg as VpnConnectionPlan)
            3 -> runMutexGuarded()
            4 -> runOnLifecycle(firstArg as CoroutineScope)
            5 -> runAnimateTo()
            6 -> runFrameLoop(firstArg as CoroutineScope)
            7 -> runSharingCommand(firstArg as SharingCommand)
            8 -> runLaunchSharing()
            9 -> runBringIntoView(firstArg as CoroutineScope)
            10 -> runGestures(firstArg as CoroutineScope)
            11 -> runAtomicSwap(firstArg as CoroutineScope)
            12 -> runCapture()
            else -> runPointerScope(firstArg as PointerInputScope)
        }
    }

    /** Checks the connection once a second while the scope is active. */
    private suspend fun runWatchLoop(scope: CoroutineScope): Any? {
        val service = secondArg as SornVpnService
        val repositories = thirdArg as RepositoryGraph
        // The loop exits only once the scope is inactive; cancellation during delay throws instead
        // of returning.
        while (scope.isActive) {
            delay(1000L)
            val store = VpnStateHolder.state
            val value2 = store.scope.value
            // When strict protection is off, any pending rotation deadline is cleared so that it
            // cannot fire later.
            if (!value2.connection.isStrictProtection()) {
                val controller = ServiceHolder.holder
                if ((controller.state.value as RotationStatus).nextAtElapsedMillis != null) {
                    controller.reset()
                }
            }
            // A rotation decision needs strict protection, a live backend session, an account
            // token and no running protection job.
            if (value2.connection.isStrictProtection()) {
                if (service.backend.currentSession() != null) {
                    if (repositories.account.token.value != null) {
                        val verified = service.protectionJob
                        if (verified == null || !verified.isActive) {
                            val settings = rotationRequest(repositories.settings.state.value)
                            // Example: with autoConnect on and three rotation ids that exclude the
                            // current location's id, rotation is scheduled with true; with one or
                            // eleven ids the size test fails and only the deadline check can
                            // schedule with false.
                            if (settings.autoConnect && settings.rotationLocations.size in 2..10 &&
                                !settings.rotationLocations.contains(value2.connection.location?.id)
                            ) {
                                service.scheduleRotation(true)
                            } else if (ServiceHolder.holder.isDeadlineReached()) {
                                service.scheduleRotation(false)
                            }
                        }
                    }
                }
            }
            service.updateConnectivityState()
            // State is read again because the preceding calls may have changed it, and recovery is
            // keyed to the generation just read.
            val value3 = store.scope.value
            if (value3.intent is ShouldBeConnected && value3.connection.splitTunnelPolicy.enabled &&
                !service.modeAllowed(store.getPlanIfCurrent(value3.generation))
            ) {
                service.startRecovery(value3.generation)
            }
            service.refreshAndroidSetup()
            // The readiness test and the recovery generation use value2, the state captured at the
            // start of this pass.
            if (value2.connection.isTunnelReady()) {
                val style = service.backend.currentSession()
                if (style?.protocol == Protocol.WIREGUARD) {
                    // Only WireGuard sessions get this health check, and an UNHEALTHY phase
                    // triggers recovery.
                    if (service.backend.start() == VpnPhase.UNHEALTHY) {
                        service.startRecovery(value2.generation)
                    }
                }
            }
        }
        return Unit
    }

    /** Retries the fallback DNS server once a minute while the scope is active. */
    private suspend fun runFallbackLoop(scope: CoroutineScope): Any? {
        val service = secondArg as SornVpnService
        val manager = thirdArg as SessionHelper
        while (scope.isActive) {
            delay(60000L)
            val store = VpnStateHolder.state
            val value2 = store.scope.value
            val connection = value2.connection
            val fallback = connection.verifiedDns
            // A null job counts as inactive through the != true comparisons, so the check proceeds
            // when no start, reconnect or protection job exists.
            if (fallback != null && connection.isTunnelReady() &&
                service.startJob?.isActive != true &&
                service.reconnectJob?.isActive != true &&
                service.protectionJob?.isActive != true
            ) {
                val plan = store.getPlanIfCurrent(value2.generation)
                if (plan != null) {
                    // The fallback resolver's position among the policy's server addresses selects
                    // which server the probe targets.
                    val index = fallback.policy.serverAddresses.indexOf(fallback.resolverIpv4)
                    val verified = manager.resolveDnsProbe(plan.copy(serverIndex = index))
                    // The probe suspends, so state is re-read before any recovery decision.
                    val value3 = VpnStateHolder.state.scope.value
                    // Recovery starts only if the probe found nothing and the connection is
                    // unchanged: same generation, still tunnel-ready, same location and no job
                    // begun meanwhile, so a result from an old plan cannot restart a newer
                    // connection.
                    if (verified == null && value3.generation == value2.generation &&
                        value3.connection.isTunnelReady() &&
                        value3.connection.location == value2.connection.location &&
                        service.startJob?.isActive != true &&
                        service.reconnectJob?.isActive != true &&
                        service.protectionJob?.isActive != true
                    ) {
                        service.startRecovery(value2.generation)
                    }
                }
            }
        }
        return Unit
    }

    private suspend fun runProbe(plan: VpnConnectionPlan): Any? {
        val manager = holder as SessionHelper
        val repositories = thirdArg as RepositoryGraph
        val policy = plan.dnsPolicy
        // With DNS filtering on, a missing active network or a failed enable returns null without
        // probing.
        if (policy != null && policy.filtering) {
            if (manager.getActiveNetwork(plan) == null) return null
            if (!repositories.dnsFiltering.enable()) return null
        }
        return manager.resolveDnsProbe(plan)
    }

    private suspend fun runMutexGuarded(): Any? {
        val mutex = secondArg as Mutex
        val block = thirdArg as suspend CoroutineScope.() -> Unit
        // The lock is taken before try, so unlock runs only after a successful lock;
        // coroutineScope waits for the block's children before unlocking.
        mutex.lock()
        try {
            coroutineScope(BlockTask(block, null, 5))
        } finally {
            mutex.unlock()
        }
        return Unit
    }

    private suspend fun runOnLifecycle(scope: CoroutineScope): Any? {
        // Main.immediate skips the dispatch when the caller is already on the main thread.
        withContext(
            Dispatchers.Main.immediate,
            repeatOnLifecycleBlock(
                holder as Lifecycle,
                secondArg as Lifecycle.State,
                scope,
                thirdArg as suspend CoroutineScope.() -> Unit,
                null,
            ),
        )
        return Unit
    }

    private suspend fun runAnimateTo(): Any? {
        val animatable = holder as Animatable<Any?, AnimationVector>
        // A target equal to the current one starts no animation and does not call the finished
        // listener.
        if (firstArg == animatable.targetValue) {
            return Unit
        }
        // The spec and listener are read from their State at call time; the listener gets the
        // final value only after animateTo returns normally, so a cancelled animation skips it.
        animatable.animateTo(firstArg, (secondArg as State<AnimationSpec<Any?>>).value)
        (thirdArg as State<((Any?) -> Unit)?>).value?.invoke(animatable.value)
        return Unit
    }

    private suspend fun runFrameLoop(scope: CoroutineScope): Nothing {
        // The same FloatRef goes to every FrameTick, so the loop can read the scale left after
        // each frame.
        val durationScale = Ref.FloatRef()
        durationScale.element = 1.0f
        // This loop never returns normally; only cancellation ends it, hence the Nothing return
        // type.
        while (true) {
            val tick = FrameTick(secondArg as MutableState<*>, thirdArg as InfiniteTransition, durationScale, scope, 1)
            // With an InfiniteAnimationPolicy in the context, each frame wait runs through its
            // onInfiniteOperation; otherwise it waits on the frame clock directly.
            val policy = coroutineContext[InfiniteAnimationPolicy.Key]
            if (policy != null) {
                policy.onInfiniteOperation { coroutineContext.monotonicFrameClock.withFrameNanos(tick) }
            } else {
                coroutineContext.monotonicFrameClock.withFrameNanos(tick)
            }
            // A zero duration scale pauses the loop until the scale becomes positive again.
            if (durationScale.element == 0.0f) {
                snapshotFlow(DurationScaleReader(16, scope)).first(ScalePredicate(2, null))
            }
        }
    }

    private suspend fun runSharingCommand(command: SharingCommand): Any? {
        val upstream = holder as Flow<Any?>
        val shared = secondArg as MutableSharedFlow<Any?>
        // START collects upstream into the shared flow until cancelled; STOP needs no work because
        // collectLatest cancels the previous command's collection.
        when (command) {
            SharingCommand.START -> upstream.collect(shared)
            SharingCommand.STOP -> {}
            SharingCommand.STOP_AND_RESET_REPLAY_CACHE -> {
                // NO_VALUE means no initial value, so the replay cache is cleared; otherwise the
                // initial value is emitted again to reset the replay.
                if (thirdArg === NO_VALUE) {
                    shared.resetReplayCache()
                } else {
                    shared.tryEmit(thirdArg)
                }
            }
        }
        return Unit
    }

    private suspend fun runLaunchSharing(): Any? {
        val started = holder as SharingStarted
        val upstream = secondArg as Flow<Any?>
        val shared = thirdArg as MutableSharedFlow<Any?>
        when {
            // Eagerly collects at once, and Lazily waits for the first subscriber and then never
            // stops; other strategies turn subscriber counts into commands, dropping repeats and
            // cancelling the previous command's work when a new one arrives.
            started === SharingStarted.Eagerly -> upstream.collect(shared)
            started === SharingStarted.Lazily -> {
                shared.subscriptionCount.first { it > 0 }
                upstream.collect(shared)
            }
            else -> started.command(shared.subscriptionCount)
                .distinctUntilChanged()
                .collectLatest { command -> VpnServiceTask(upstream, shared, firstArg).invoke(command) }
        }
        return Unit
    }

    private suspend fun runBringIntoView(scope: CoroutineScope): Any? {
        val node = holder as ContentInViewNode
        val requests = node.bringIntoViewRequests
        // The job of the calling scope is handed to the scroll task with the animation state and
        // spec.
        val animationJob = scope.coroutineContext.job
        var cancellation: CancellationException? = null
        try {
            node.isAnimationRunning = true
            node.scrollingLogic.scroll(
                MutatePriority.Default,
                BringIntoViewTask(secondArg as UpdatableAnimationState, node, thirdArg as BringIntoViewSpec, animationJob, null, 6),
            )
            // Pending requests are resumed only after the scroll completes normally.
            requests.resumeAndRemoveAll()
            return Unit
        } catch (e: CancellationException) {
            cancellation = e
            throw e
        } finally {
            node.isAnimationRunning = false
            requests.cancelAndRemoveAll(cancellation)
            node.trackingFocusedChild = false
        }
    }

    private suspend fun runGestures(scope: CoroutineScope): Any? {
        val pointerScope = holder as PointerInputScope
        // One press-scope tracker is created per run and shared by every gesture that GestureLoop
        // handles.
        val tracker = PressGestureScopeImpl(pointerScope)
        GestureLoop.awaitGestures(
            pointerScope,
            PressGestureTask(scope, secondArg as suspend Any?.(Any?) -> Unit, thirdArg as (Any?) -> Unit, tracker, null),
        )
        return Unit
    }

    private suspend fun runAtomicSwap(scope: CoroutineScope): Any? {
        val ref = secondArg as AtomicReference<Session?>
        // The session pairs this coroutine's job with a value the factory builds from the current
        // scope.
        val session = Session(scope.coroutineContext.job, (holder as (CoroutineScope) -> Any?)(scope))
        // The new session is published before the old one is cancelled, so a later caller cancels
        // this one in turn; joining waits for the previous block to finish before this block
        // starts.
        val previous = ref.getAndSet(session)
        if (previous != null) {
            previous.job.cancelAndJoin()
        }
        try {
            return (thirdArg as suspend (Any?) -> Any?)(session.value)
        } finally {
            // The reference is cleared only while it still holds this session; a session set by a
            // newer caller is left in place.
            while (!ref.compareAndSet(session, null) && ref.get() === session) {
            }
        }
    }

    private suspend fun runCapture(): Any? {
        val handler = holder as ComposeScrollCaptureCallback
        val rect = secondArg as Rect
        val consumer = thirdArg as Consumer<Rect>
        // The Android rect is converted to IntRect for the callback, and the returned area is
        // converted back before it is given to the consumer.
        val captured = handler.onScrollCaptureImageRequest(
            firstArg as ScrollCaptureSession,
            IntRect(rect.left, rect.top, rect.right, rect.bottom),
        )
        consumer.accept(captured.toAndroidRect())
        return Unit
    }

    private suspend fun runPointerScope(scope: PointerInputScope): Nothing {
        // Kind 13 is a copy of Compose internals (a pointerInput block) that nothing constructs.
        throw IllegalStateException("kind 13 is not used")
    }
}

/**
 * ProfileLoader kind 0 (the body of repeatOnLifecycle) as the block withContext takes: [block] is
 * a suspend lambda, which ProfileLoader keeps and runs as such.
 */
@Suppress("UNCHECKED_CAST")
private fun repeatOnLifecycleBlock(
    lifecycle: Lifecycle,
    state: Lifecycle.State,
    scope: CoroutineScope,
    block: suspend CoroutineScope.() -> Unit,
    completion: kotlin.coroutines.Continuation<Any?>?,
): suspend CoroutineScope.() -> Unit =
    androidx.lifecycle.ProfileLoader(lifecycle, state, scope, block as Function2<Any?, Any?, Any?>, completion) as suspend CoroutineScope.() -> Unit
