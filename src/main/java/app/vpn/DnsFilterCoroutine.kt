/*
 * Bundles many suspend bodies into one callable class that picks its body by an integer kind and
 * reads its inputs from five untyped capture slots. The kinds include sending a DNS query to a
 * server over UDP and then TCP, scoping a block to an open resource, a size- and shape-checked
 * download of the DNS filter profile, and Compose runtime and text-field tasks such as running a
 * Recomposer, lifecycle-bound state production, tap and press detection, snackbar display, input
 * sessions and bring-into-view. Some kinds build further instances of this class: kind 0 runs kind
 * 1, and kind 11 runs kind 7. Each such call goes through coroutineScope, so the child work
 * finishes or fails before the caller goes on. The private execute extension sends the profile
 * request with the session token and retries once after a 401 by refreshing the session.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.foundation.text.InternalFoundationTextApi::class, androidx.compose.foundation.ExperimentalFoundationApi::class)

package app.vpn

import android.net.Network

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.gestures.PressGestureScopeImpl
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import kotlin.coroutines.resume
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.TextLayoutResultProxy
import androidx.compose.foundation.text.computeSizeForDefaultText
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import com.velnovel.sornvpn.domain.DnsFilterCategories
import com.velnovel.sornvpn.domain.DnsFilterProfile
import com.velnovel.sornvpn.network.VpnDnsResolver
import com.velnovel.sornvpn.network.SessionApiService
import app.account.sync.SessionRepository
import app.dns.filter.ConsumerError
import app.dns.filter.LoginError
import app.dns.filter.SafeErrorException
import retrofit2.HttpException

import app.account.sync.DnsPolicyUnavailableException
import app.dns.filter.DnsFilterCategory
import androidx.compose.material3.SnackbarHostState
import app.ui.vpn.VpnViewModel
import app.ui.vpn.UiState

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.job
import kotlinx.coroutines.launch

import okhttp3.Response

import java.io.Closeable
import java.io.IOException
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Dispatchers
import app.ralralin.connection.ConnectionCoroutine

/**
 * One suspend lambda whose body is chosen by kind; each kind reads only the capture slots it needs
 * and casts them to the expected type, so a wrong value in a slot fails with ClassCastException
 * when that kind runs.
 */
class DnsFilterCoroutine(val kind: Int, var firstCapture: Any?, var secondCapture: Any?, var thirdCapture: Any?, val fourthCapture: Any?, val fifthCapture: Any?) : suspend (Any?) -> Any? {
    /** The form the Compose call sites build: four captures, an unused completion, then the kind. */
    constructor(second: Any?, third: Any?, fourth: Any?, fifth: Any?, completion: kotlin.coroutines.Continuation<*>?, kind: Int) :
        this(kind, null, second, third, fourth, fifth)

    /**
     * The receiver is whatever the caller runs this lambda on, usually the CoroutineScope from
     * coroutineScope or launch; kinds 5 and 11 expect a ProduceStateScope or PointerInputScope
     * instead.
     */
    override suspend fun invoke(receiver: Any?): Any? {
        when (kind) {
            0 -> {
                // Sends the query over UDP first and falls back to TCP.
                val key = WireGuardTunnel.buildDnsQuery(thirdCapture as String)
                val host = InetSocketAddress(InetAddress.getByAddress((fourthCapture as String).split('.').map { it.toInt().toByte() }.toByteArray()), 53)
                try {
                    val socket = DatagramSocket()
                    val network = fifthCapture as Network
                    val query = DnsExchangeTask(network, socket, host, key, null, 1)
                    // Runs kind 1 with the datagram socket as the resource and the exchange task
                    // as the block; only a true result returns early, so false or an exception
                    // moves on to TCP.
                    if (coroutineScope(DnsFilterCoroutine(1, null, null, null, socket, query)) as Boolean) {
                        return true
                    }
                } catch (e: Exception) {
                    // Catching Exception also catches CancellationException; ensureActive rethrows
                    // if this coroutine was cancelled, so only real failures fall through to the
                    // TCP attempt.
                    coroutineContext.ensureActive()
                }
                try {
                    val socket = Socket()
                    val network = fifthCapture as Network
                    val query = DnsExchangeTask(network, socket, host, key, null, 0)
                    // The TCP result is returned as is, true or false, with no further fallback.
                    return coroutineScope(DnsFilterCoroutine(1, null, null, null, socket, query)) as Boolean
                } catch (e: Exception) {
                    coroutineContext.ensureActive()
                }
                // Reached only when the TCP attempt threw and the coroutine is still active.
                return false
            }

            1 -> {
                // Runs the block while the resource is open; the watcher job is cancelled afterwards.
                val that = fourthCapture as java.io.Closeable
                // UNDISPATCHED runs the launched job in the caller's thread up to its first
                // suspension before the block starts. Because it is launched on the receiver
                // scope, the surrounding coroutineScope would otherwise wait for it to finish.
                val job = (receiver as CoroutineScope).launch(Dispatchers.Default, CoroutineStart.UNDISPATCHED, NetworkTaskCoroutine(that, null, 2) as suspend CoroutineScope.() -> Unit)
                try {
                    val block = fifthCapture as suspend () -> Any?
                    return that.use { block() }
                } finally {
                    // Runs after use has already closed the resource, on both normal return and
                    // exception.
                    job.cancel()
                }
            }

            2 -> {
                // Fetches the DNS filter profile and checks its shape before decoding it.
                val resolver = firstCapture as VpnDnsResolver
                val requests = resolver.requests
                val api = resolver.settings.invoke()
                val operatorHint = thirdCapture as String
                val apiKey = fourthCapture as String
                // Null for the calls that send no version or categories (ensure, fetch, rotate).
                val packageName = secondCapture as Long?
                val categories = fifthCapture as DnsFilterCategories?
                val call = androidx.lifecycle.ProfileLoader(categories, resolver, packageName, operatorHint, apiKey, null)
                // Goes through the execute extension below, so a 401 gets one session refresh and
                // retry before failing.
                val response = requests.execute(api, call as suspend (String?) -> Any?) as Response
                return response.use {
                    if (!response.isSuccessful) {
                        // Any non-2xx status becomes DnsPolicyUnavailableException carrying the
                        // HTTP code; response.use still closes the response.
                        throw DnsPolicyUnavailableException(response.code)
                    }
                    val body = response.body ?: throw IOException("DNS profile missing")
                    val source = body.source()
                    // Asks for one byte more than the limit and reads only what is buffered,
                    // without consuming the source; a 16,384-byte body passes the check below,
                    // while a 20,000-byte body leaves at least 16,385 bytes buffered and fails
                    // require with IllegalArgumentException.
                    source.request(16385L)
                    val buffer = source.buffer.clone()
                    val raw = buffer.readByteArray(buffer.size)
                    require(raw.size <= 16384)
                    // A body that is not a JSON object throws at asJsonObject, before any field
                    // check.
                    val root = JsonParser.parseString(String(raw, Charsets.UTF_8)).asJsonObject
                    val categoryFlags = root.get("categories") as JsonObject
                    // The category keys must equal the enum's keys exactly: an extra, missing or
                    // renamed key fails, and order does not matter because both sides are sets.
                    require(categoryFlags.keySet() == DnsFilterCategory.entries.map { it.key }.toSet())
                    require(categoryFlags.entrySet().all { it.value is JsonPrimitive && it.value.asJsonPrimitive.isBoolean })
                    // Each listed field must be present as a primitive of the given kind; the
                    // checks run before Gson so that a malformed profile is rejected rather than
                    // decoded with default values.
                    require(listOf("profile_id", "doh_url", "expires_at").all { root.get(it)?.asJsonPrimitive?.isString == true })
                    require(root.get("revision")?.asJsonPrimitive?.isNumber == true)
                    require(listOf("filters_available", "credential_active").all { root.get(it)?.asJsonPrimitive?.isBoolean == true })
                    resolver.gson.fromJson(root, DnsFilterProfile::class.java)
                }
            }

            3 -> {
                val iterator = (fourthCapture as List<*>).iterator()
                if (!iterator.hasNext()) {
                    return receiver
                }
                // No element can be handled: a non-null one is of the wrong type, a null one cannot be used.
                if (iterator.next() != null) {
                    throw ClassCastException()
                }
                throw NullPointerException()
            }

            4 -> {
                val recomposer = thirdCapture as Recomposer
                // The job of the calling scope becomes the runner job, so the recomposer's view of
                // who runs it follows this coroutine.
                val callingJob = (receiver as CoroutineScope).coroutineContext.job
                synchronized(recomposer.stateLock) {
                    val closeCause = recomposer.closeCause
                    if (closeCause != null) {
                        throw closeCause
                    }
                    // Relies on the ordering of Recomposer.State, where ShuttingDown and ShutDown
                    // sort lowest.
                    if (recomposer._state.value <= Recomposer.State.ShuttingDown) {
                        throw IllegalStateException("Recomposer shut down")
                    }
                    // Only one runner is allowed at a time; a second concurrent call fails here
                    // without touching state.
                    if (recomposer.runnerJob != null) {
                        throw IllegalStateException("Recomposer already running")
                    }
                    recomposer.runnerJob = callingJob
                    recomposer.deriveStateLocked()
                }
                // deriveStateLocked returns a continuation to wake, or null; it is resumed after
                // the lock is released, so the woken coroutine never runs while stateLock is held.
                val unregisterApplyObserver = Snapshot.registerApplyObserver { changed, _ ->
                    // The library's apply observer: queues the changed objects while the
                    // recomposer is alive and wakes it if it was waiting.
                    synchronized(recomposer.stateLock) {
                        if (recomposer._state.value >= Recomposer.State.Idle) {
                            recomposer.snapshotInvalidations.addAll(changed)
                            recomposer.deriveStateLocked()
                        } else {
                            null
                        }
                    }?.resume(Unit)
                }
                val info = recomposer.recomposerInfo
                val running = Recomposer._runningRecomposers
                // Lock-free add to the shared set: add returns the same instance when info is
                // already present, which ends the loop; otherwise compareAndSet retries if another
                // thread replaced the set meanwhile.
                while (true) {
                    val current = running.value
                    val updated = current.add(info)
                    if (current === updated || running.compareAndSet(current, updated)) {
                        break
                    }
                }
                try {
                    // The list is read under the lock and then iterated outside it, so
                    // invalidateAll is not called while stateLock is held.
                    val compositions = synchronized(recomposer.stateLock) { recomposer.knownCompositions }
                    for (index in compositions.indices) {
                        // Marks every known composition for full recomposition in this new run.
                        compositions[index].invalidateAll()
                    }
                    // Suspends here for the recomposer's whole run; the finally block below undoes
                    // setup whether the run ends normally, fails or is cancelled.
                    coroutineScope(CoroutineTask(fourthCapture, fifthCapture, null, 13))
                } finally {
                    unregisterApplyObserver.dispose()
                    synchronized(recomposer.stateLock) {
                        // Clears the runner only if this call still owns it, so a runner set by
                        // someone else is left alone.
                        if (recomposer.runnerJob === callingJob) {
                            recomposer.runnerJob = null
                        }
                        recomposer.deriveStateLocked()
                    }
                    Recomposer.removeRunning(info)
                }
                return Unit
            }

            5 -> {
                val producer = receiver as ProduceStateScope<*>
                val lifecycle = secondCapture as Lifecycle
                val minActiveState = thirdCapture as Lifecycle.State
                val context = fourthCapture as CoroutineContext
                val flow = fifthCapture as Flow<*>
                // repeatOnLifecycle starts the block each time the lifecycle reaches
                // minActiveState, cancels it when the lifecycle drops below, and returns only once
                // the lifecycle is destroyed.
                lifecycle.repeatOnLifecycle(minActiveState, CoroutineTask(context, flow, producer, null, 20))
                return kotlin.Unit
            }

            6 -> {
                // A copy of Compose internals (shrunk classes nobody identified) that nothing constructs.
                throw IllegalStateException("kind 6 is not used")
            }

            7 -> {
                val scope = receiver as CoroutineScope
                val pointerScope = secondCapture as PointerInputScope
                val onPress = thirdCapture as suspend PressGestureScope.(Offset) -> Unit
                val onTap = fourthCapture as (Offset) -> Unit
                val pressScope = fifthCapture as PressGestureScopeImpl
                pointerScope.awaitEachGesture {
                    // One tap gesture, as in the library's detectTapAndPress.
                    scope.launch { pressScope.reset() }
                    // Consuming the down event keeps other pointer handlers from treating this
                    // pointer as their own gesture.
                    val down = awaitFirstDown().also { it.consume() }
                    // onPress is launched rather than called, so it can suspend in tryAwaitRelease
                    // while this loop keeps reading pointer events.
                    scope.launch { pressScope.onPress(down.position) }
                    val up = waitForUpOrCancellation()
                    // A null up means the gesture was cancelled or consumed elsewhere, so no tap
                    // is reported.
                    if (up == null) {
                        scope.launch { pressScope.cancel() }
                    } else {
                        up.consume()
                        scope.launch { pressScope.release() }
                        // onTap runs after release is launched, in the gesture loop itself, with
                        // the position of the up event.
                        onTap(up.position)
                    }
                }
                return kotlin.Unit
            }

            8 -> {
                // Reads the UI state once per run; with no snackbar message the run does nothing.
                val message = (secondCapture as State<UiState>).value.snackbar
                if (message != null) {
                    val sink = thirdCapture as SnackbarHostState
                    val context = fourthCapture as android.content.Context
                    val model = fifthCapture as VpnViewModel
                    val text = context.getString(message.resource, *message.arguments.toTypedArray())
                    // showSnackbar suspends until the snackbar is dismissed or times out, so the
                    // message is cleared only after it has been shown.
                    sink.showSnackbar(text)
                    // Clearing the message stops the same snackbar from being shown again on the
                    // next run.
                    model.uiMessage.value = null
                }
                return kotlin.Unit
            }

            9 -> {
                val fieldState = firstCapture as LegacyTextFieldState
                try {
                    val observed = secondCapture as MutableState<*>
                    val manager = fourthCapture as androidx.compose.foundation.text.selection.TextFieldSelectionManager
                    // snapshotFlow emits the current value and then each change, skipping equal
                    // values, so the session starts or ends only when writeability actually
                    // changes; collect returns only on cancellation.
                    snapshotFlow { observed.value as Boolean }.collect { writeable ->
                        // The session follows writeability while focused; focus changes are handled elsewhere.
                        if (writeable && fieldState.hasFocus) {
                            androidx.compose.foundation.text.startInputSession(thirdCapture as androidx.compose.ui.text.input.TextInputService, fieldState, manager.value, fifthCapture as androidx.compose.ui.text.input.ImeOptions, manager.offsetMapping)
                        } else {
                            androidx.compose.foundation.text.endInputSession(fieldState)
                        }
                    }
                } finally {
                    // Runs when collection is cancelled, so the input session never outlives this
                    // coroutine.
                    androidx.compose.foundation.text.endInputSession(fieldState)
                }
                return kotlin.Unit
            }

            10 -> {
                val requester = firstCapture as BringIntoViewRequester
                val value = secondCapture as TextFieldValue
                val textDelegate = (thirdCapture as LegacyTextFieldState).textDelegate
                val layoutResult = (fourthCapture as TextLayoutResultProxy).value
                val offsetMapping = fifthCapture as OffsetMapping
                // Uses the later end of the selection, mapped into transformed text, as the point
                // to show.
                val selectionEnd = offsetMapping.originalToTransformed(value.selection.max)
                // For text "abc" and a cursor at 3, 3 is not below length 3, so the box of the
                // character at 2 is used; with empty text and cursor 0, the last branch builds a
                // 1-pixel-wide rect as tall as a line of default text.
                val rect = if (selectionEnd < layoutResult.layoutInput.text.length) {
                    layoutResult.getBoundingBox(selectionEnd)
                } else if (selectionEnd != 0) {
                    layoutResult.getBoundingBox(selectionEnd - 1)
                } else {
                    val defaultSize = computeSizeForDefaultText(textDelegate.style, textDelegate.density, textDelegate.fontFamilyResolver)
                    Rect(0.0f, 0.0f, 1.0f, defaultSize.height.toFloat())
                }
                requester.bringIntoView(rect)
                return kotlin.Unit
            }

            11 -> {
                val pointerScope = receiver as PointerInputScope
                val scope = secondCapture as CoroutineScope
                val pressed = thirdCapture as MutableState<androidx.compose.foundation.interaction.PressInteraction.Press?>
                val interactionSource = fourthCapture as androidx.compose.foundation.interaction.MutableInteractionSource?
                // The library's text-field press handler: emits Press, then Release or Cancel.
                val onPress: suspend PressGestureScope.(Offset) -> Unit = { offset ->
                    scope.launch {
                        // Removes an old press that was never released or cancelled.
                        pressed.value?.let { interactionSource?.emit(androidx.compose.foundation.interaction.PressInteraction.Cancel(it)) }
                        val press = androidx.compose.foundation.interaction.PressInteraction.Press(offset)
                        interactionSource?.emit(press)
                        pressed.value = press
                    }
                    val success = tryAwaitRelease()
                    scope.launch {
                        pressed.value?.let {
                            interactionSource?.emit(if (success) androidx.compose.foundation.interaction.PressInteraction.Release(it) else androidx.compose.foundation.interaction.PressInteraction.Cancel(it))
                            pressed.value = null
                        }
                    }
                }
                val onTapState = fifthCapture as State<(Offset) -> Unit>
                // Reads the State at tap time, so a tap always calls the latest lambda even if it
                // changed after this gesture loop started.
                val onTap: (Offset) -> Unit = { onTapState.value.invoke(it) }
                val pressScope = PressGestureScopeImpl(pointerScope)
                // Runs the kind 7 gesture loop with these handlers; it suspends until the pointer
                // input scope is cancelled.
                coroutineScope(DnsFilterCoroutine(7, null, pointerScope, onPress, onTap, pressScope))
                return kotlin.Unit
            }

            else -> {
                val scope = receiver as CoroutineScope
                val session = secondCapture as androidx.compose.ui.platform.AndroidPlatformTextInputSession
                val holder = fourthCapture as androidx.compose.foundation.text.input.internal.AndroidLegacyPlatformTextInputServiceAdapter
                val inputMethodManager = androidx.compose.foundation.text.input.internal.InputMethodManagerImpl(session.view)
                val request = androidx.compose.foundation.text.input.internal.LegacyTextInputMethodRequest(session.view, { matrix: androidx.compose.ui.graphics.Matrix ->
                    // Maps the text field's coordinates to the screen while it is attached.
                    (fifthCapture as androidx.compose.foundation.text.input.internal.LegacyPlatformTextInputServiceAdapter.LegacyPlatformTextInputNode).layoutCoordinates?.let { if (it.isAttached) it.transformToScreen(matrix) }
                }, inputMethodManager)
                // The handwriting job is launched on the receiver scope, so it lives only as long
                // as that scope.
                if (androidx.compose.foundation.text.handwriting.isStylusHandwritingSupported) {
                    scope.launch(block = ConnectionCoroutine(holder, inputMethodManager, null, 17))
                }
                (thirdCapture as ((androidx.compose.foundation.text.input.internal.LegacyTextInputMethodRequest) -> Unit)?)?.invoke(request)
                // Publishes the active request on the holder for the life of the input method
                // session.
                holder.currentRequest = request
                try {
                    // startInputMethod suspends for the whole session; the finally block clears
                    // the request whether it ends normally, fails or is cancelled.
                    return session.startInputMethod(request)
                } finally {
                    holder.currentRequest = null
                }
            }
        }
    }
}

/**
 * Sends a DNS-profile request ([call] takes the access token) for the session. A 401 refreshes the
 * session once through [refreshApi] (a SessionApiService) and sends the request again with the new
 * token; a session that cannot be refreshed ends as "Session expired".
 */
private suspend fun SessionRepository.execute(refreshApi: Any?, call: suspend (String?) -> Any?): Any? {
    // One exception instance is built up front and thrown for every missing-token case below.
    val expired = SafeErrorException(ConsumerError(LoginError.SESSION_EXPIRED, "Session expired", "Sign in to SORN VPN again.", true))
    try {
        // With no stored token the call is never made and the result is the expired error.
        return call(sessionStore.value ?: throw expired)
    } catch (e: HttpException) {
        // Only a 401 leads to a refresh; other HTTP errors and non-HTTP exceptions go straight to
        // the caller.
        if (e.code() != 401) throw e
    }
    // A null result from restoreSession ends as the expired error, with no second request.
    restoreSession { refreshApi as SessionApiService } ?: throw expired
    // The retry is made once; a second 401 propagates as HttpException instead of refreshing
    // again.
    return call(sessionStore.value ?: throw expired)
}
