// Stands in for the Sorn VPN backend (https://api.vpn-backend.example/api/vpn-client/v1/): a small
// HTTPS server on the JDK's com.sun.net.httpserver, run inside the test JVM. The endpoints and their
// state are in BackendApi.kt; this file serves them.
//
// How the app reaches it without naming an address: the test JVM is started (app/pom.xml, surefire
// argLine) with -Djdk.net.hosts.file=target/backend/hosts and a trust store holding only the
// certificate that make-cert.sh made at build time. The hosts file, also made there, puts the
// backend's host names on a loopback address of this working copy's own; start() binds port 443
// there (the port the app's https URLs imply; needs root or CAP_NET_BIND_SERVICE). The same server
// answers for dns.vpn.example: the DNS-profile API and DoH resolver of DnsProfileApi.kt. Port 53 of
// that address, over UDP, stands for the tunnel's resolver (the setting sornvpn.tunnel.dns.address).
package backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.net.BindException
import java.net.InetAddress
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetSocketAddress
import java.security.KeyStore
import java.util.concurrent.Executors
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

object BackendServer {
    /** The backend API's host name (ServiceFactory's base URL). */
    const val HOST = "api.vpn-backend.example"

    /**
     * Starts the server once per JVM and returns the address it listens on. Robolectric may load
     * this class in more than one sandbox, so "already running" is kept in a system property.
     */
    @JvmStatic
    @Synchronized
    fun start(): String {
        System.getProperty("backend.address")?.let { return it }
        val dir = File(requireNotNull(System.getProperty("backend.data")) { "-Dbackend.data not set (app/pom.xml argLine)" })
        val keystore = File(requireNotNull(System.getProperty("backend.keystore")) { "-Dbackend.keystore not set" })
        val api = BackendApi(dir, KeyStore.getInstance("PKCS12").apply {
            keystore.inputStream().use { load(it, PASSWORD) }
        }.getCertificate("backend").encoded)
        val address = backendAddress()
        val server = try {
            HttpsServer.create(InetSocketAddress(address, 443), 0)
        } catch (e: BindException) {
            throw IllegalStateException("backend stand-in cannot listen on ${address.hostAddress}:443: taken by another run of " +
                "this working copy, or not allowed (port 443 needs root or CAP_NET_BIND_SERVICE)", e)
        }
        server.httpsConfigurator = HttpsConfigurator(sslContext(keystore))
        server.createContext("/") { exchange -> serve(api, exchange) }
        // The DNS-profile API and the DoH resolver (DnsProfileApi.kt), on the same server.
        val dns = DnsProfileApi(dir, api).also { dnsApi = it }
        server.createContext(DnsProfileApi.BASE) { exchange ->
            val headers = exchange.requestHeaders
            reply(exchange) { dns.profileCall(exchange.requestMethod, exchange.requestURI.path, headers.getFirst("Authorization"),
                headers.getFirst("X-Sorn-Installation-ID"), headers.getFirst("If-Match"), exchange.requestBody.readBytes().toString(Charsets.UTF_8)) }
        }
        server.createContext("/dns-query") { exchange ->
            reply(exchange) { dns.dnsQuery(exchange.requestHeaders.getFirst("Authorization"), exchange.requestBody.readBytes()) }
        }
        // The tunnel's resolver (DnsProfileApi.tunnelQuery): plain DNS over UDP, port 53 of the same address.
        val udp = DatagramSocket(InetSocketAddress(address, 53))
        Thread({
            while (true) {
                val packet = DatagramPacket(ByteArray(4096), 4096).also(udp::receive)
                dns.tunnelQuery(packet.data.copyOf(packet.length))?.let { udp.send(DatagramPacket(it, it.size, packet.socketAddress)) }
            }
        }, "backend-dns").apply { isDaemon = true }.start()
        server.executor = Executors.newCachedThreadPool { r -> Thread(r, "backend").apply { isDaemon = true } }
        server.start()
        System.setProperty("backend.address", address.hostAddress)
        return address.hostAddress
    }

    /** The DNS-profile API stand-in of the server this class loader started, for the tests to read its profiles. */
    @JvmStatic
    var dnsApi: DnsProfileApi? = null
        private set

    /** The address the hosts file gives the backend's host name. */
    private fun backendAddress(): InetAddress {
        val hosts = File(requireNotNull(System.getProperty("jdk.net.hosts.file")) { "-Djdk.net.hosts.file not set" })
        val line = hosts.readLines().map { it.trim().split(Regex("\\s+")) }.first { HOST in it.drop(1) }
        return InetAddress.getByName(line[0])
    }

    private fun sslContext(keystore: File): SSLContext {
        val keys = KeyStore.getInstance("PKCS12").apply { keystore.inputStream().use { load(it, PASSWORD) } }
        val kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keys, PASSWORD) }
        // The first provider's TLS: under Robolectric that is Conscrypt, as for the app's OkHttp. (SunJSSE's
        // would fail there: its EC groups are looked up through Conscrypt, which lacks the binary curves.)
        return SSLContext.getInstance("TLS").apply { init(kmf.keyManagers, null, null) }
    }

    private fun serve(api: BackendApi, exchange: HttpExchange) {
        val reply = try {
            api.handle(exchange.requestMethod, exchange.requestURI.path, exchange.requestHeaders.getFirst("Authorization"),
                exchange.requestBody.readBytes().toString(Charsets.UTF_8), exchange.remoteAddress.address.hostAddress)
        } catch (e: Exception) {
            BackendApi.error(500, "service_unavailable", e.toString(), true)
        }
        if (System.getProperty("backend.log") != null) {
            System.err.println("backend: ${exchange.requestMethod} ${exchange.requestURI.path} -> ${reply.status}")
        }
        val bytes = reply.body?.toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Cache-Control", "no-store")
        if (bytes != null) exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        // -1: no body (204).
        exchange.sendResponseHeaders(reply.status, bytes?.size?.toLong()?.takeIf { it > 0 } ?: -1)
        bytes?.let { exchange.responseBody.write(it) }
        exchange.close()
    }

    private fun reply(exchange: HttpExchange, answer: () -> DnsProfileApi.Reply) {
        val reply = try {
            answer()
        } catch (e: Exception) {
            DnsProfileApi.Reply(500, null)
        }
        if (System.getProperty("backend.log") != null) {
            System.err.println("dns: ${exchange.requestMethod} ${exchange.requestURI.path} -> ${reply.status}")
        }
        exchange.responseHeaders.add("Cache-Control", "no-store")
        reply.contentType?.let { exchange.responseHeaders.add("Content-Type", it) }
        reply.headers.forEach { (name, value) -> exchange.responseHeaders.add(name, value) }
        exchange.sendResponseHeaders(reply.status, reply.body?.size?.toLong()?.takeIf { it > 0 } ?: -1)
        reply.body?.let { exchange.responseBody.write(it) }
        exchange.close()
    }

    private val PASSWORD = "changeit".toCharArray()
}
