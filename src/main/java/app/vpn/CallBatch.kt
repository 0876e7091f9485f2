package app.vpn

import okhttp3.internal.connection.RealCall.AsyncCall

/**
 * The calls Dispatcher.dispatchCalls picked while holding the dispatcher's lock, to be started or
 * failed after the lock is released.
 */
internal class CallBatch(@JvmField val calls: List<AsyncCall>)
