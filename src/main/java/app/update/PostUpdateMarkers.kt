package app.update

/**
 * Builds a PostUpdateMarker with named arguments (the marker is a Java class, which Kotlin calls
 * only positionally).
 */
fun postUpdateMarker(
    sessionId: Int,
    expectedCode: Long,
    previousCode: Long?,
    requestedAt: Long,
    userInitiated: Boolean,
    uiWasVisible: Boolean,
    connectionIntent: ConnectionIntent,
    accepted: Boolean,
    notificationHandled: Boolean,
    reopenHandled: Boolean,
    uiOpened: Boolean,
    restorePending: Boolean,
): PostUpdateMarker = PostUpdateMarker(
    sessionId, expectedCode, previousCode, requestedAt, userInitiated, uiWasVisible,
    connectionIntent, accepted, notificationHandled, reopenHandled, uiOpened, restorePending,
)

/** The marker with the given handled flags changed and everything else kept. */
fun PostUpdateMarker.copy(
    accepted: Boolean = this.accepted,
    notificationHandled: Boolean = this.notificationHandled,
    reopenHandled: Boolean = this.reopenHandled,
    uiOpened: Boolean = this.uiOpened,
    restorePending: Boolean = this.restorePending,
): PostUpdateMarker = PostUpdateMarker(
    sessionId, expectedCode, previousCode, requestedAt, userInitiated, uiWasVisible,
    connectionIntent, accepted, notificationHandled, reopenHandled, uiOpened, restorePending,
)
