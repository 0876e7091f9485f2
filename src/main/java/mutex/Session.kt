package mutex

import kotlinx.coroutines.Job

/**
 * One session of a session mutex (Compose's private SessionMutex.Session): the [job] that runs it
 * and the [value] its factory made. VpnServiceTask kind 11 keeps the current one in an
 * AtomicReference and cancels it when a new session starts.
 */
class Session(val job: Job, val value: Any?)
