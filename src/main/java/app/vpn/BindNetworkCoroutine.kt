package app.vpn

import android.net.Network
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun bindNetworkCoroutine(network: Network, name: String, kind: Int) =
    withContext(Dispatchers.IO) { probeNetwork(network, name, kind) }

/**
 * Looks [name] up through [network] (blocking). Kind 0 asks for an IPv4 address, any other kind
 * for any address; a failed lookup counts as none.
 */
private fun probeNetwork(network: Network, name: String, kind: Int): Boolean {
    val addresses = runCatching { network.getAllByName(name).toList() }.getOrDefault(emptyList())
    return if (kind == 0) addresses.any { it is java.net.Inet4Address } else addresses.isNotEmpty()
}
