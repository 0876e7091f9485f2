package app.vpn

import com.velnovel.sornvpn.vpn.OpenVpnNativeBridge
import com.velnovel.sornvpn.vpn.SornWireGuardNative
import java.util.Base64
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Connect (job 7) through the first commit's OpenVpnNativeBridge and WireGuardConfig, with the
 * native stand-ins (stubs/native) in place of libsorn_openvpn and libwg-go.
 */
@RunWith(RobolectricTestRunner::class)
class NativeStandInsTest {
    private val profile = """
        client
        dev tun
        proto udp
        remote 127.0.0.1 1194
        dhcp-option DNS 10.8.0.53
        <ca>
        -----BEGIN CERTIFICATE-----
        -----END CERTIFICATE-----
        </ca>
    """.trimIndent().toByteArray()

    /** The TUN builder the bridge calls back into: records each call and accepts it. */
    private class RecordingTun : VpnOptions {
        val calls = mutableListOf<String>()
        override fun isActive() = calls.add("new")
        override fun matchesFlag(name: String, enabled: Boolean) = calls.add("remote $name")
        override fun addRouteEntry(prefixLength: Int, type: String, address: String, enabled: Boolean) = calls.add("address $type/$prefixLength")
        override fun matchesPair(enabled: Boolean, persist: Boolean) = calls.add("reroute ipv4=$enabled ipv6=$persist")
        override fun isDirectiveSupported(addr: String) = calls.add("dns $addr")
        override fun isValidPort(flag: Int) = calls.add("mtu $flag")
        override fun requiresNetwork(data: String) = calls.add("session")
        override fun checkLevel(flag: Int, enabled: Boolean) = calls.add("family $flag allow=$enabled")
        override fun getRetryCount(): Int = 42.also { calls.add("establish") }
        override fun setRunning(running: Boolean) { calls.add("teardown") }
        override fun hasDirective(name: String) = calls.add("search $name")
        override fun setOption(name: String, delayMs: Int, enabled: Boolean) = calls.add("exclude $name")
        override fun checkVersion(mode: Int, enabled: Boolean) = calls.add("protect")
        override fun applyOverride(key: String, type: Int, enabled: Boolean) = calls.add("route $key/$type")
    }

    @Test
    fun openVpnConnectsThroughTheTunBuilderAndStops() {
        val tun = RecordingTun()
        val events = LinkedBlockingQueue<NativeEvent>()
        val bridge = OpenVpnNativeBridge(tun) { event: Any? -> events.add(event as NativeEvent) }
        val evaluation = bridge.evaluate(profile, TransportProtocol.UDP)
        assertTrue(evaluation.valid)
        assertEquals(1194, evaluation.remotePort)
        assertEquals(1, evaluation.remoteCount)
        assertEquals("127.0.0.1", bridge.serverHost(profile, TransportProtocol.UDP))

        assertTrue(bridge.start(profile, CharArray(0), CharArray(0), TransportProtocol.UDP, null))
        val seen = List(3) { events.poll(5, TimeUnit.SECONDS) }
        assertEquals(listOf(NativeEvent.INFO, NativeEvent.INFO, NativeEvent.CONNECTED), seen)
        assertTrue("10.8.0.2/24 address, default route, profile DNS, IPv6 blocked: ${tun.calls}",
            tun.calls.containsAll(listOf("address 10.8.0.2/24", "reroute ipv4=true ipv6=false", "dns 10.8.0.53", "family 10 allow=false", "establish")))

        bridge.stop()
        assertEquals(NativeEvent.DISCONNECTED, events.poll(5, TimeUnit.SECONDS))
        assertEquals("teardown", tun.calls.last())
        bridge.close()
    }

    @Test
    fun wireGuardTurnsOnWithTheParsedConfigAndReportsAHandshake() {
        val key = Base64.getEncoder().encodeToString(ByteArray(32) { it.toByte() })
        val config = WireGuardTunnel.parseConfig(
            """
            [Interface]
            PrivateKey = $key
            Address = 10.64.0.2/32
            DNS = 10.64.0.1
            [Peer]
            PublicKey = $key
            AllowedIPs = 0.0.0.0/0, ::/0
            Endpoint = nl1.vpn.example:51820
            """.trimIndent().toByteArray(),
        )
        val native = SornWireGuardNative.instance
        assertEquals(-1, native.wgTurnOn("sorn0", -1, config.buildFullConfig("198.51.100.7")))
        val handle = native.wgTurnOn("sorn0", 5, config.buildFullConfig("198.51.100.7"))
        assertTrue(handle >= 0)
        assertTrue(native.wgLatestHandshakeSeconds(handle) > 0L)
        native.wgTurnOff(handle)
        assertEquals(0L, native.wgLatestHandshakeSeconds(handle))
    }
}
