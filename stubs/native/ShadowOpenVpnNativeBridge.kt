package native

import android.os.ParcelFileDescriptor
import android.system.Os
import android.system.OsConstants
import app.vpn.NativeEvent
import app.vpn.OpenVpnConstants
import com.velnovel.sornvpn.vpn.OpenVpnNativeBridge
import java.net.InetAddress
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * Stands in for libsorn_openvpn, the OpenVPN 3 client behind OpenVpnNativeBridge's native methods.
 *
 * What it does on the JVM: parses the profile (remotes, proto, port, inline blocks, directives) for
 * nativeEvaluate, nativeServerHost and nativeAuditProfile in the int[] layouts the bridge reads;
 * keeps one client per handle; nativeStart resolves the remote host and, on the client's own
 * thread, calls the bridge's TUN builder callbacks in OpenVPN 3's order with what a server pushes
 * by default (10.8.0.2/24, default route, the profile's DNS or 10.8.0.1, IPv6 blocked), reporting
 * the events a real connect reports: INFO while resolving and connecting, then CONNECTED (or
 * TRANSPORT_ERROR / TUN_SETUP_FAILED, then DISCONNECTED). Stop tears the TUN down and reports
 * DISCONNECTED.
 * What it cannot: no transport socket is opened (so none is protected) and nothing is encrypted:
 * packets read from the TUN are counted as sent and dropped, and nothing is ever received.
 * System.loadLibrary in the static initializer needs no shadow: Robolectric makes it a no-op.
 */
@Implements(OpenVpnNativeBridge::class)
class ShadowOpenVpnNativeBridge {
    @RealObject
    private lateinit var bridge: OpenVpnNativeBridge

    /** One native client: its thread and what it counted. */
    class Client {
        @Volatile var thread: Thread? = null
        @Volatile var stopping = false
        @Volatile var errorCode: String? = null
        /** The TUN once established: the client owns it and closes it on stop. */
        @Volatile var tun: ParcelFileDescriptor? = null
        val bytesSent = AtomicLong()
    }

    @Implementation
    fun nativeCreate(): Long = nextHandle.getAndIncrement().also { clients[it] = Client() }

    @Implementation
    fun nativeDestroy(handle: Long) {
        clients.remove(handle)?.let(::stopClient)
    }

    @Implementation
    fun nativeStart(handle: Long, profile: ByteArray, user: CharArray, password: CharArray, transportProtocol: Int, tlsProfile: String?): Int {
        val client = clients[handle] ?: return -1
        val parsed = Profile.parse(profile)
        if (client.thread != null || evaluate(parsed, transportProtocol)[0] != 0) return -1
        // The credentials are only checked for presence; no server asks for them.
        if (parsed.has("auth-user-pass") && (user.isEmpty() || password.isEmpty())) return -2
        client.thread = Thread({ connect(client, parsed) }, "openvpn-client-$handle").apply { isDaemon = true; start() }
        return 0
    }

    @Implementation
    fun nativeStop(handle: Long) {
        clients[handle]?.let(::stopClient)
    }

    @Implementation
    fun nativeEvaluate(profile: ByteArray, transportProtocol: Int): IntArray = evaluate(Profile.parse(profile), transportProtocol)

    @Implementation
    fun nativeServerHost(profile: ByteArray, transportProtocol: Int): String? = Profile.parse(profile).remotes.firstOrNull()?.host

    @Implementation
    fun nativeProfileDigestMatches(profile: ByteArray, digest: ByteArray): Boolean =
        MessageDigest.isEqual(MessageDigest.getInstance("SHA-256").digest(profile), digest)

    /** Word 0: bit 0 bytes sent, bit 1 bytes received (never), bits 2+ error codes; words 1 and 2: no TLS or certificate detail. */
    @Implementation
    fun nativeRuntimeDiagnostics(handle: Long): IntArray {
        val client = clients[handle] ?: return intArrayOf(0, 0, 0)
        var flags = if (client.bytesSent.get() > 0) 1 else 0
        client.errorCode?.let { flags = flags or (1 shl (OpenVpnConstants.errorCodes.indexOf(it) + 2)) }
        return intArrayOf(flags, 0, 0)
    }

    /** Words: options 0-30, options 31+, inline blocks, key-direction, blocks balanced, tls-cipher, IPv6 directives. */
    @Implementation
    fun nativeAuditProfile(profile: ByteArray): IntArray {
        val p = Profile.parse(profile)
        val words = IntArray(7)
        OpenVpnConstants.openVpnOptions.forEachIndexed { i, option ->
            if (p.has(option as String) || option in p.blocks) {
                if (i < 31) words[0] = words[0] or (1 shl i) else words[1] = words[1] or (1 shl (i - 31))
            }
        }
        OpenVpnConstants.certificateOptions.forEachIndexed { i, option -> if (option in p.blocks) words[2] = words[2] or (1 shl i) }
        words[3] = when (p.first("key-direction")) { null -> -1; "0" -> 0; "1" -> 1; else -> 2 }
        words[4] = if (p.balanced) 1 else 0
        words[5] = when (p.first("tls-cipher")) {
            null -> 0
            "TLS-ECDHE-ECDSA-WITH-AES-256-GCM-SHA384" -> 1
            "ECDHE-ECDSA-AES256-GCM-SHA384" -> 2
            else -> 3
        }
        val ipv6 = listOf(
            p.has("ifconfig-ipv6"),
            p.has("route-ipv6"),
            p.first("redirect-gateway")?.contains("ipv6") == true,
            p.lines.any { it.startsWith("dhcp-option DNS6 ") || (it.startsWith("dhcp-option DNS ") && ':' in it) },
            p.has("block-ipv6"),
        )
        ipv6.forEachIndexed { i, present -> if (present) words[6] = words[6] or (1 shl i) }
        return words
    }

    /** The client thread: resolve, build the TUN from the pushed options, report CONNECTED, count what the TUN hands over. */
    private fun connect(client: Client, profile: Profile) {
        val remote = profile.remotes.first()
        event(NativeEvent.INFO) // RESOLVE
        val address = runCatching { InetAddress.getAllByName(remote.host).first() }.getOrNull()
            ?: return fail(client, NativeEvent.TRANSPORT_ERROR, "TRANSPORT_ERROR")
        if (client.stopping) return
        event(NativeEvent.INFO) // CONNECTING
        val dns = profile.lines.filter { it.startsWith("dhcp-option DNS ") }.map { it.substringAfter("DNS ") }.ifEmpty { listOf(PUSHED_DNS) }
        val built = call("onTunNew") &&
            call("onTunSetRemote", address.hostAddress!!, address.address.size == 16) &&
            call("onTunAddAddress", PUSHED_ADDRESS, PUSHED_PREFIX, PUSHED_DNS, false, false) &&
            call("onTunReroute", true, false) &&
            dns.all { call("onTunAddDns", it) } &&
            call("onTunSetMtu", profile.first("tun-mtu")?.toIntOrNull() ?: 1500) &&
            call("onTunSetSessionName", remote.host) &&
            call("onTunSetAllowFamily", OsConstants.AF_INET, true) &&
            call("onTunSetAllowFamily", OsConstants.AF_INET6, false)
        val tunFd = if (built) ReflectionHelpers.callInstanceMethod<Int>(bridge, "onTunEstablish") else -1
        if (tunFd < 0) return fail(client, NativeEvent.TUN_SETUP_FAILED, null)
        if (client.stopping) return
        event(NativeEvent.CONNECTED)
        // Reads what the TUN (or the app's DNS relay in front of it) hands the client until
        // stopped or closed; the packets go nowhere.
        runCatching {
            ParcelFileDescriptor.adoptFd(tunFd).also { client.tun = it }.use { pfd ->
                val buffer = ByteArray(65535)
                while (!client.stopping) {
                    val read = Os.read(pfd.fileDescriptor, buffer, 0, buffer.size)
                    if (read <= 0) break
                    client.bytesSent.addAndGet(read.toLong())
                }
            }
        }
    }

    private fun stopClient(client: Client) {
        val thread = client.thread ?: return
        if (client.stopping) return
        client.stopping = true
        thread.interrupt()
        // A client still building the TUN finishes its callback first; one reading the TUN stops
        // when the TUN is closed.
        if (client.tun == null) thread.join(2000)
        runCatching { client.tun?.close() }
        tun.TunNetwork.down() // the TUN closed, Android's VPN network goes with it
        // The client tears the TUN down and reports the disconnect, as OpenVPN 3 does on stop.
        ReflectionHelpers.callInstanceMethod<Any>(bridge, "onTunTeardown", ClassParameter.from(Boolean::class.javaPrimitiveType!!, true))
        event(NativeEvent.DISCONNECTED)
    }

    /** Ends the client on an error: it reports the error and its disconnect once, and a later stop does nothing. */
    private fun fail(client: Client, error: NativeEvent, errorCode: String?) {
        client.errorCode = errorCode
        client.stopping = true
        event(error)
        event(NativeEvent.DISCONNECTED)
    }

    private fun event(event: NativeEvent) {
        ReflectionHelpers.callInstanceMethod<Any>(bridge, "onNativeEvent", ClassParameter.from(Int::class.javaPrimitiveType!!, event.ordinal))
    }

    /** Calls one of the bridge's private TUN builder callbacks, as the native side does over JNI. */
    private fun call(name: String, vararg args: Any): Boolean {
        val params = args.map {
            when (it) {
                is Boolean -> ClassParameter.from(Boolean::class.javaPrimitiveType!!, it)
                is Int -> ClassParameter.from(Int::class.javaPrimitiveType!!, it)
                else -> ClassParameter.from(String::class.java, it)
            }
        }
        return ReflectionHelpers.callInstanceMethod<Boolean>(bridge, name, *params.toTypedArray())
    }

    /** One `remote host [port] [proto]` line; proto is 1 for UDP, 2 for TCP, 0 for anything else. */
    class Remote(val host: String, val port: Int, val proto: Int)

    /** A parsed OpenVPN profile: directive lines, comments, inline blocks and remotes. */
    class Profile {
        val lines = mutableListOf<String>()
        val comments = mutableListOf<String>()
        val blocks = linkedMapOf<String, String>()
        val remotes = mutableListOf<Remote>()
        var balanced = true

        fun has(directive: String) = first(directive) != null

        /** The arguments of the first line with this directive ("" when it has none), or null. */
        fun first(directive: String): String? = lines.firstNotNullOfOrNull {
            when {
                it == directive -> ""
                it.startsWith("$directive ") -> it.substring(directive.length + 1)
                else -> null
            }
        }

        companion object {
            fun parse(bytes: ByteArray): Profile {
                val p = Profile()
                var open: String? = null
                val body = StringBuilder()
                for (raw in String(bytes, Charsets.UTF_8).lines()) {
                    val line = raw.trim()
                    when {
                        open != null -> if (line == "</$open>") { p.blocks[open] = body.toString(); open = null } else body.append(line).append('\n')
                        line.matches(Regex("<[a-z0-9-]+>")) -> {
                            open = line.substring(1, line.length - 1)
                            if (open in p.blocks) p.balanced = false
                            body.setLength(0)
                        }
                        line.startsWith("</") -> p.balanced = false
                        line.startsWith("#") || line.startsWith(";") -> p.comments.add(line)
                        line.isNotEmpty() -> p.lines.add(line.replace(Regex("\\s+"), " "))
                    }
                }
                if (open != null) p.balanced = false
                val defaultPort = p.first("port")?.let { it.toIntOrNull() ?: -1 } ?: 1194
                val defaultProto = protoNumber(p.first("proto"))
                for (line in p.lines.filter { it.startsWith("remote ") }) {
                    val parts = line.split(" ")
                    p.remotes.add(Remote(parts[1], parts.getOrNull(2)?.let { it.toIntOrNull() ?: -1 } ?: defaultPort,
                        parts.getOrNull(3)?.let(::protoNumber) ?: defaultProto))
                }
                return p
            }

            private fun protoNumber(proto: String?) = when {
                proto == null || proto.startsWith("udp") -> 1
                proto.startsWith("tcp") -> 2
                else -> 0
            }
        }
    }

    companion object {
        /** What an OpenVPN server (server 10.8.0.0 255.255.255.0) pushes by default. */
        const val PUSHED_ADDRESS = "10.8.0.2"
        const val PUSHED_PREFIX = 24
        const val PUSHED_DNS = "10.8.0.1"

        private val nextHandle = AtomicLong(1)
        private val clients = ConcurrentHashMap<Long, Client>()

        /** Words: error, proto, credentials, port, autologin, external PKI, key password, remotes, profile name. */
        fun evaluate(p: Profile, transportProtocol: Int): IntArray {
            val first = p.remotes.firstOrNull()
            val valid = p.balanced && first != null && ("ca" in p.blocks || p.has("ca")) &&
                p.remotes.all { it.port in 1..65535 && it.proto != 0 }
            val credentials = p.has("auth-user-pass")
            val hasCert = listOf("cert", "pkcs12").any { it in p.blocks || p.has(it) }
            val externalPki = !hasCert && "setenv CLIENT_CERT 0" !in p.lines
            val keyPassword = p.blocks["key"]?.contains("ENCRYPTED") == true
            val named = p.lines.any { it.startsWith("setenv FRIENDLY_NAME ") || it.startsWith("setenv PROFILE ") } ||
                p.comments.any { "OVPN_ACCESS_SERVER_PROFILE=" in it }
            // The protocol asked for overrides the profile's, as OpenVPN 3's protoOverride does.
            val proto = if (transportProtocol == 1 || transportProtocol == 2) transportProtocol else first?.proto ?: 1
            fun bit(b: Boolean) = if (b) 1 else 0
            return intArrayOf(bit(!valid), proto, bit(credentials), first?.port ?: 0, bit(!credentials), bit(externalPki),
                bit(keyPassword), p.remotes.size, bit(named))
        }
    }
}
