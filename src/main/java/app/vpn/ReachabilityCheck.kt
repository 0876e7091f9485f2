package app.vpn

import android.net.DnsResolver
import android.net.Network
import android.os.CancellationSignal
import androidx.annotation.RequiresApi
import java.net.InetAddress
import java.net.Inet4Address
import java.util.concurrent.Executor
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The system DNS check of SessionHelper.checkInternetReachable from API 29 on: asks the network's
 * own resolver (android.net.DnsResolver) for www.iana.org and is true when an IPv4 address comes
 * back. Unlike the blocking lookup used below API 29, the query is cancelled with the coroutine,
 * so the caller's timeout ends it. [completion] and [kind] mirror the call site and are not used.
 */
@RequiresApi(29)
class ReachabilityCheck(
    private val network: Network,
    completion: Continuation<*>?,
    kind: Int,
) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean = suspendCancellableCoroutine { continuation ->
        val signal = CancellationSignal()
        continuation.invokeOnCancellation { signal.cancel() }
        val callback = object : DnsResolver.Callback<List<InetAddress>> {
            override fun onAnswer(answer: List<InetAddress>, rcode: Int) {
                continuation.resume(answer.any { it is Inet4Address })
            }

            override fun onError(error: DnsResolver.DnsException) {
                continuation.resume(false)
            }
        }
        // The answer arrives on the resolver's thread; nothing here needs another one.
        val direct = Executor { it.run() }
        DnsResolver.getInstance()
            .query(network, "www.iana.org", DnsResolver.FLAG_EMPTY, direct, signal, callback)
    }
}
