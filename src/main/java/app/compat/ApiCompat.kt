package app.compat

import android.net.DnsResolver
import android.net.Network
import android.os.CancellationSignal
import java.net.InetAddress

/** Platform calls made through one place. */
object ApiCompat {
    /** The name whose addresses show that a network resolves names: the backend API's host. */
    private const val PROBE_HOST = "api.vpn-backend.example"

    /**
     * Looks up [PROBE_HOST] on [network] through [resolver] (API 29+); the answer goes to
     * [callback] on the calling thread, and cancelling [signal] cancels the query.
     */
    @JvmStatic
    fun queryDns(
        resolver: DnsResolver,
        network: Network,
        signal: CancellationSignal,
        callback: DnsResolver.Callback<in List<InetAddress>>,
    ) {
        resolver.query(network, PROBE_HOST, DnsResolver.FLAG_EMPTY, Runnable::run, signal, callback)
    }
}
