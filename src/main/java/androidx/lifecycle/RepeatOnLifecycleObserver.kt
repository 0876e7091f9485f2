package androidx.lifecycle

import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The lifecycle observer of the repeat-on-lifecycle loop (ProfileLoader kind 0): [startEvent]
 * starts [block] in [scope] (one run at a time, through [mutex]; the job is kept in [jobRef]),
 * [cancelEvent] cancels it, and ON_DESTROY resumes [continuation] so the loop ends.
 */
internal class RepeatOnLifecycleObserver(
    private val startEvent: Lifecycle.Event?,
    private val jobRef: Ref.ObjectRef<Any?>,
    private val scope: CoroutineScope,
    private val cancelEvent: Lifecycle.Event?,
    private val continuation: CancellableContinuation<Any?>,
    private val mutex: Mutex,
    private val block: Function2<Any?, Any?, Any?>,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == startEvent) {
            @Suppress("UNCHECKED_CAST")
            val work = block as suspend CoroutineScope.() -> Unit
            jobRef.element = scope.launch {
                mutex.withLock { coroutineScope(work) }
            }
            return
        }
        if (event == cancelEvent) {
            (jobRef.element as Job?)?.cancel()
            jobRef.element = null
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            continuation.resume(Unit)
        }
    }
}
