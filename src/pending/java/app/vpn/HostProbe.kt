package app.vpn

import android.net.Network
import java.net.DatagramSocket
import java.net.InetSocketAddress
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Asks [resolver] directly, over [network], for the address of [hostname] (SessionHelper.probeHost):
 * true when a matching DNS answer comes back, false on a timeout or any other failure.
 * [completion] and [kind] mirror the call site and are not used.
 */
class HostProbe(
    private val hostname: String,
    private val resolver: String,
    private val network: Network,
    completion: Continuation<*>?,
    kind: Int,
) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean = withContext(Dispatchers.IO) {
        val query = WireGuardTunnel.buildDnsQuery(hostname)
        DatagramSocket().use { socket ->
            // DnsExchangeTask mode 1 is the UDP exchange: bind to the network, send, check the reply.
            @Suppress("UNCHECKED_CAST")
            val exchange = DnsExchangeTask(network, socket, InetSocketAddress(resolver, 53), query, null, 1)
                as suspend () -> Any?
            runCatching { exchange() == true }.getOrDefault(false)
        }
    }
}
