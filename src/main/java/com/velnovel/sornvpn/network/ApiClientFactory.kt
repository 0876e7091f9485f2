/*
 * Builds Retrofit services for the SORN API on OkHttp clients that share one base URL, one Gson
 * instance and a bearer-token interceptor. The constructor validates the URL and then builds a
 * long-lived pair: a session service without auth and a main service that adds the token. The
 * fresh* methods build new clients on each call, with no reusable pooled connections, and can
 * route DNS and sockets through the tunnel's control network. Whenever the WireGuard tunnel
 * reports its network ready, sockets from ProtectingSocketFactory must be protected by it, or
 * socket creation fails.
 */
package com.velnovel.sornvpn.network

import app.http.UserAgent
import app.vpn.WireGuardTunnel
import com.google.gson.Gson
import okhttp3.ConnectionPool
import okhttp3.Dns
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket
import java.net.SocketAddress
import java.net.URI
import java.util.concurrent.TimeUnit
import javax.net.SocketFactory

/**
 * SORN API client factory.
 *
 * Hardening:
 * - HTTPS is required for the API base URL; plain HTTP to the emulator/localhost is only accepted
 *   when [validateBaseUrl] is called with allowEmulatorHttp.
 */
class ApiClientFactory(
    private val baseUrl: String,
    private val accessToken: StringHolder
) {
    /**
     * This runs before the property initializers below, because Kotlin runs them in declaration
     * order, so a bad URL throws before any client exists; plain HTTP is never accepted here.
     */
    init {
        validateBaseUrl(baseUrl, allowEmulatorHttp = false)
    }

    private val gson: Gson = Gson()
    /**
     * With emulatorHost = true, the default socket factory is wrapped in ProtectingSocketFactory;
     * diagnosticClient also returns this client.
     */
    private val rawClient: OkHttpClient = baseClient(emulatorHost = true).build()
    private val authenticatedClient: OkHttpClient = baseClient(emulatorHost = true)
        .apply { addInterceptor(authorizationInterceptor()) }
        .build()
    private val rawApi = retrofit(rawClient).create(SessionApiService::class.java)
    private val authenticatedApi = retrofit(authenticatedClient).create(MainApiService::class.java)

    /**
     * The token is read on every request, so a new token applies without rebuilding clients; a
     * null or blank token leaves the request without an Authorization header.
     */
    private fun authorizationInterceptor(): Interceptor {
        return Interceptor { chain ->
            val token = accessToken.value
            val request = if (token.isNullOrBlank()) chain.request() else {
                chain.request().newBuilder().header("Authorization", "Bearer $token").build()
            }
            chain.proceed(request)
        }
    }

    /**
     * Every client here starts from this builder; emulatorHost only decides whether sockets go
     * through ProtectingSocketFactory. A whole call may take 30 s, within connect, read and write
     * limits of 15, 20 and 15 s.
     */
    private fun baseClient(emulatorHost: Boolean): OkHttpClient.Builder {
        return OkHttpClient.Builder().apply {
            eventListenerFactory(UserAgent("app"))
            // Route sockets through the protecting factory so they bypass the tunnel.
            if (emulatorHost) {
                socketFactory(ProtectingSocketFactory(SocketFactory.getDefault()))
            }
            fastFallback(true)
            callTimeout(30, TimeUnit.SECONDS)
            connectTimeout(15, TimeUnit.SECONDS)
            readTimeout(20, TimeUnit.SECONDS)
            writeTimeout(15, TimeUnit.SECONDS)
            retryOnConnectionFailure(true)
        }
    }

    private fun retrofit(client: OkHttpClient): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()

    /**
     * A pool of zero idle connections with a 1 ms keep-alive, plus Connection: close, stops any
     * connection from being reused; sockets come from the default factory without
     * ProtectingSocketFactory.
     */
    fun freshAuthenticatedApi(): MainApiService = retrofit(
        baseClient(emulatorHost = false).connectionPool(ConnectionPool(0, 1, TimeUnit.MILLISECONDS))
            .addInterceptor(authorizationInterceptor())
            .addInterceptor(Interceptor { chain ->
                chain.request().newBuilder()
                    .header("Connection", "close")
                    .header("Cache-Control", "no-cache, no-store")
                    .build().let(chain::proceed)
            })
            .build()
    ).create(MainApiService::class.java)

    fun freshProtectedConfigurationApis(): ProtectedApiConfig {
        // Use the control Network object, not only its SocketFactory, so that SORN API DNS
        // and sockets both go through the same network.
        val control = WireGuardTunnel.INSTANCE.controlNetwork
        // With no control network, protectedDns stays null and OkHttp keeps the system resolver,
        // and sockets use the default factory, still wrapped for protection.
        val protectedDns = control?.let { network ->
            object : Dns {
                override fun lookup(hostname: String): List<InetAddress> = network.getAllByName(hostname).toList()
            }
        }
        // This client carries the token and backs the main service; rawSession below is the same
        // except that it sends no Authorization header.
        val rawClient = baseClient(emulatorHost = false).run {
                socketFactory(ProtectingSocketFactory(control?.socketFactory ?: SocketFactory.getDefault()))
                    if (protectedDns != null) dns(protectedDns)
                connectionPool(ConnectionPool(0, 1, TimeUnit.MILLISECONDS))
                addInterceptor(authorizationInterceptor())
                addInterceptor(Interceptor { chain ->
                    chain.request().newBuilder()
                        .header("Connection", "close")
                        .header("Cache-Control", "no-cache, no-store")
                        .build().let(chain::proceed)
                })
                build()
            }
        val rawSession = baseClient(emulatorHost = false).run {
                socketFactory(ProtectingSocketFactory(control?.socketFactory ?: SocketFactory.getDefault()))
                    if (protectedDns != null) dns(protectedDns)
                connectionPool(ConnectionPool(0, 1, TimeUnit.MILLISECONDS))
                addInterceptor(Interceptor { chain ->
                    chain.request().newBuilder()
                        .header("Connection", "close")
                        .header("Cache-Control", "no-cache, no-store")
                        .build().let(chain::proceed)
                })
                build()
            }
        return ProtectedApiConfig(retrofit(rawSession).create(SessionApiService::class.java), retrofit(rawClient).create(MainApiService::class.java))
    }

    fun freshSpeedtestApis(): ProtectedApiConfig {
        // Redirects and retries after a connection failure are turned off, so a redirect or failed
        // connect reaches the caller as it is.
        val raw = baseClient(false).apply { followRedirects(false); followSslRedirects(false); retryOnConnectionFailure(false); connectionPool(ConnectionPool(0,1,TimeUnit.MILLISECONDS)) }
        val rawApi = retrofit(raw.build()).create(SessionApiService::class.java)

        // rawApi's client was already built, and OkHttpClient copies its interceptor list at build
        // time, so only this client gets the token.
        val authenticatedClient = raw
            .addInterceptor(authorizationInterceptor())
            .build()

        val authenticatedApi = retrofit(authenticatedClient).create(MainApiService::class.java)

        return ProtectedApiConfig(
            rawApi,
            authenticatedApi
        )
    }

    fun getRawApi(): SessionApiService = rawApi
    fun getAuthenticatedApi(): MainApiService = authenticatedApi
    fun diagnosticClient(): OkHttpClient = rawClient
    fun gson(): Gson = gson

    /**
     * Every socket is bound and, while the tunnel is ready, protected before use; on any failure
     * it is closed and the error is rethrown.
     */
    class ProtectingSocketFactory(private val delegate: SocketFactory) : SocketFactory() {
        override fun createSocket(): Socket = protectSocket()
        override fun createSocket(host: String, port: Int): Socket = connected(InetSocketAddress(host, port))
        override fun createSocket(host: String, port: Int, localHost: InetAddress, localPort: Int): Socket =
            connected(InetSocketAddress(host, port), InetSocketAddress(localHost, localPort))
        override fun createSocket(host: InetAddress, port: Int): Socket = connected(InetSocketAddress(host, port))
        override fun createSocket(address: InetAddress, port: Int, localAddress: InetAddress, localPort: Int): Socket =
            connected(InetSocketAddress(address, port), InetSocketAddress(localAddress, localPort))
        /**
         * The default local address is the wildcard with port 0, so the system picks an ephemeral
         * port.
         */
        private fun connected(remote: SocketAddress, local: SocketAddress = InetSocketAddress(0)): Socket {
            val socket = protectSocket(local)
            return try { socket.apply { connect(remote) } } catch (t: Throwable) { runCatching { socket.close() }; throw t }
        }
        private fun protectSocket(local: SocketAddress = InetSocketAddress(0)): Socket {
            val socket = delegate.createSocket()
            return try {
                if (!socket.isBound) socket.bind(local)
                // Without an active tunnel the socket needs no protection; otherwise protection must succeed.
                val protected = synchronized(WireGuardTunnel.INSTANCE) { !WireGuardTunnel.networkReady || WireGuardTunnel.controlFactory?.invoke(socket) == true }
                if (!protected) throw IOException("SORN control socket protection unavailable")
                socket
            } catch (t: Throwable) { runCatching { socket.close() }; throw t }
        }
    }

    companion object {
        fun validateBaseUrl(value: String, allowEmulatorHttp: Boolean) {
            val uri = runCatching { URI(value) }.getOrNull()
            checkNotNull(uri) { "Invalid SORN API base URL" }
            require(value.endsWith("/")) { "SORN API base URL must end with /" }
            val localDebug = allowEmulatorHttp && uri.scheme == "http" && uri.host in listOf("127.0.0.1", "localhost", "10.0.2.2")
            require(uri.scheme == "https" || localDebug) { "SORN API must use HTTPS" }
            require(uri.rawUserInfo == null && uri.query == null && uri.fragment == null) { "Invalid SORN API base URL" }
        }
    }
}
