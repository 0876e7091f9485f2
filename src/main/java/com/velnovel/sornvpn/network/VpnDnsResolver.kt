/*
 * Sends HTTP requests only over the active VPN network, and only when that network reports VPN
 * transport and exactly one DNS server equal to VPN_DNS. One OkHttp client per network is kept in
 * fields guarded by the instance's monitor: resolveVpnDns builds or reuses it, and releaseResolver
 * drops it, cancels its calls and evicts its pooled connections. filterDomains moves to the IO
 * dispatcher and hands this instance to DnsFilterCoroutine, which issues its request through
 * resolveVpnDns.
 */
package com.velnovel.sornvpn.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Looper
import app.account.sync.SessionRepository
import app.cache.DnsCache
import app.vpn.ResourceLoader
import com.velnovel.sornvpn.domain.DnsFilterCategories
import com.velnovel.sornvpn.domain.DnsFilterProfile
import app.vpn.DnsFilterCoroutine
import com.google.gson.Gson
import okhttp3.Request
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import okhttp3.internal.connection.RealCall
import java.io.IOException
import java.util.concurrent.TimeUnit

class VpnDnsResolver(
    context: Context,
    dispatcher: SessionRepository,
    settings: ResourceLoader
) {
    val requests = dispatcher
    /**
     * The non-null assertion makes construction throw if the system returns no
     * ConnectivityManager.
     */
    private val connectivityManager =
        context.getSystemService(ConnectivityManager::class.java)!!
    val settings = settings
    // Reads and writes the DNS-profile API's JSON.
    val gson = Gson()
    /**
     * activeNetwork and resolver are set and cleared together under this instance's lock, so
     * resolver is non-null only while activeNetwork names the network it was built for.
     */
    private var activeNetwork: Network? = null
    private var resolver: OkHttpClient? = null
    private val cache = DnsCache()

    companion object {
        private val VPN_DNS = "10.255.254.53"

        /**
         * Runs the request on a client bound to the active VPN network; the client is rebuilt
         * whenever that network changes. Fails unless the VPN's only DNS server is [VPN_DNS].
         */
        @JvmStatic
        suspend fun resolveVpnDns(
            resolver: VpnDnsResolver,
            request: Request
        ): Any = suspendCancellableCoroutine { continuation ->
            val client = synchronized(resolver) {
                // An exception thrown inside the suspendCancellableCoroutine block reaches the
                // caller, so no request is made when there is no active network.
                val network = resolver.connectivityManager.activeNetwork ?: run {
                    throw IOException("VPN DNS unavailable")
                }
                val capabilities = resolver.connectivityManager.getNetworkCapabilities(network)
                // Null capabilities count as not being a VPN.
                if (!(capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true)) {
                    throw IOException("VPN DNS unavailable")
                }
                val linkProperties = resolver.connectivityManager.getLinkProperties(network)
                val dnsServers = linkProperties?.dnsServers?.map { it.hostAddress }
                // List equality needs exactly one server: a null LinkProperties, an empty list, or
                // VPN_DNS plus any second server all fail.
                if (!(dnsServers == listOf(VpnDnsResolver.VPN_DNS))) {
                    throw IOException("VPN DNS unavailable")
                }
                if (network != resolver.activeNetwork) {
                    // This call takes the same monitor already held here, which is reentrant, and
                    // clears both fields before they are reassigned.
                    resolver.releaseResolver()
                    resolver.activeNetwork = network
                    val builder = OkHttpClient.Builder()
                    builder.socketFactory(network.socketFactory)
                    builder.dns(PinnedDnsLookup())
                    // Redirects and connection retries are off, so a 3xx response comes back to
                    // the caller and a failed connect is not retried on another route.
                    builder.followRedirects(false)
                    builder.followSslRedirects(false)
                    builder.retryOnConnectionFailure(false)
                    val timeUnit = TimeUnit.SECONDS
                    builder.connectTimeout(6L, timeUnit)
                    builder.readTimeout(3L, timeUnit)
                    builder.writeTimeout(6L, timeUnit)
                    // Keeps at most 2 idle connections, each evicted after 60 idle seconds.
                    builder.connectionPool(ConnectionPool(2, 60L, timeUnit))
                    val client = builder.build()
                    resolver.resolver = client
                }
                // Safe to assert: either the branch above just set resolver, or the network
                // matched and resolver was still set.
                resolver.resolver!!
            }
            // The call is built after the lock is released, so the lock covers only client
            // selection and not the request.
            val call = RealCall(client, request, false)
            // The cancellation handler is registered before enqueueing, so a cancellation that
            // arrives at any point after this is routed to it.
            continuation.invokeOnCancellation(CloseHandler(call))
            call.enqueue(CallbackAdapter(continuation, 0))
        }
    }

    @Synchronized
    fun releaseResolver() {
        val removed = resolver
        resolver = null
        activeNetwork = null
        // Cancels in-flight and queued calls that were made on the old network.
        removed?.dispatcher?.cancelAll()
        if (removed != null) {
            // Avoid closing connections on the main thread.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                // Eviction runs on the old client's own dispatcher executor.
                val executor = removed.dispatcher.executorService
                val taskrunner = Runnable {
                    val pool = removed.connectionPool
                    pool.evictAll()
                }
                executor.execute(taskrunner)
            } else {
                val pool = removed.connectionPool
                pool.evictAll()
            }
        }
    }

    /**
     * The result is cast to DnsFilterProfile, so any other result type throws ClassCastException.
     */
    suspend fun filterDomains(
        domains: String,
        qualified: String,
        categories: DnsFilterCategories?,
        customCount: Long?
    ): DnsFilterProfile = withContext(Dispatchers.IO) {
        // Kind 2 builds the profile request, sends it through resolveVpnDns and checks the answer's
        // shape before decoding it.
        DnsFilterCoroutine(2, this@VpnDnsResolver, customCount, qualified, domains, categories).invoke(this) as DnsFilterProfile
    }
}
