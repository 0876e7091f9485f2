package native

import com.velnovel.sornvpn.vpn.SornWireGuardNative
import java.util.concurrent.ConcurrentHashMap
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stands in for libwg-go's tunnel calls (wgTurnOn, wgTurnOnRelay, wgTurnOff, wgGetSocketV4/V6,
 * wgLatestHandshakeSeconds).
 *
 * What it does on the JVM: parses and checks the UAPI text it is given (private_key and public_key
 * as 64 hex digits, replace_peers, endpoint ip:port, allowed_ip prefixes,
 * persistent_keepalive_interval; any other key is refused as wg-go's IpcSet refuses it), keeps one
 * device per handle (the lowest free one, as wg-go does), refuses a TUN device without a
 * descriptor, and reports a handshake from turn-on, renewed every two minutes as WireGuard re-keys.
 * What it cannot: no UDP socket is opened (wgGetSocketV4/V6 give -1, so nothing is protected), no
 * handshake packet is exchanged with the peer and nothing is encrypted.
 * wgSetConfig and dnsRelayStart/dnsRelayStop have no callers and are not stood in for.
 * System.loadLibrary in the static initializer needs no shadow: Robolectric makes it a no-op.
 */
@Implements(SornWireGuardNative::class)
class ShadowSornWireGuardNative {
    /** One wg-go device: its interface, its peer's endpoint and when it came up (Unix seconds). */
    class Device(val interfaceName: String, val endpoint: String, val upSeconds: Long)

    @Implementation
    fun wgTurnOn(interfaceName: String, tunFd: Int, uapiConfig: String): Int =
        // wg-go builds the device on the TUN descriptor; without one it fails.
        if (tunFd < 0) -1 else turnOn(interfaceName, uapiConfig).also { if (it >= 0) tunHandle = it }

    /** The entry hop of a multi-hop tunnel: no TUN of its own, the exit hop's datagrams go through it. */
    @Implementation
    fun wgTurnOnRelay(interfaceName: String, tunFd: Int, uapiConfig: String): Int = turnOn(interfaceName, uapiConfig)

    @Implementation
    fun wgTurnOff(handle: Int) {
        devices.remove(handle)
        // wg-go closes the device's TUN, and Android's VPN network goes with it.
        if (handle == tunHandle) tun.TunNetwork.down()
    }

    @Implementation
    fun wgGetSocketV4(handle: Int): Int = -1

    @Implementation
    fun wgGetSocketV6(handle: Int): Int = -1

    /** Unix seconds of the latest handshake, 0 for an unknown handle. */
    @Implementation
    fun wgLatestHandshakeSeconds(handle: Int): Long {
        val device = devices[handle] ?: return 0
        val now = System.currentTimeMillis() / 1000
        return device.upSeconds + (now - device.upSeconds) / REKEY_SECONDS * REKEY_SECONDS
    }

    companion object {
        /** WireGuard's REKEY_AFTER_TIME: a live tunnel completes a new handshake this often. */
        const val REKEY_SECONDS = 120L

        /** The running devices by handle. */
        @JvmField
        val devices: MutableMap<Int, Device> = ConcurrentHashMap()

        /** The device that runs on the TUN (the relay of a multi-hop tunnel has none). */
        @Volatile
        private var tunHandle = -1

        private val key = Regex("[0-9a-f]{64}")
        private val prefix = Regex("[0-9a-fA-F.:]+/[0-9]{1,3}")
        // An IP literal and port: the Java side resolves the host before it hands the config over.
        private val endpoint = Regex("([0-9.]{7,15}|\\[[0-9a-fA-F:.]+]):([0-9]{1,5})")

        @Synchronized
        private fun turnOn(interfaceName: String, uapiConfig: String): Int {
            val values = mutableMapOf<String, String>()
            for (line in uapiConfig.lines().filter { it.isNotEmpty() }) {
                val name = line.substringBefore('=', "")
                val value = line.substringAfter('=')
                val valid = when (name) {
                    "private_key", "public_key" -> key.matches(value)
                    "replace_peers" -> value == "true"
                    "allowed_ip" -> prefix.matches(value)
                    "endpoint" -> endpoint.matchEntire(value)?.groupValues?.get(2)?.toInt() in 1..65535
                    "persistent_keepalive_interval" -> value.toIntOrNull() in 0..65535
                    else -> false
                }
                if (!valid) return -2
                values[name] = value
            }
            if ("private_key" !in values || "public_key" !in values || "endpoint" !in values) return -2
            val handle = generateSequence(0) { it + 1 }.first { it !in devices }
            devices[handle] = Device(interfaceName, values.getValue("endpoint"), System.currentTimeMillis() / 1000)
            return handle
        }
    }
}
