package app.vpn

import android.net.Network
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun bindNetworkCoroutine(network: Network, name: String, kind: Int) =
    withContext(Dispatchers.IO) { probeNetwork(network, name, kind) }
