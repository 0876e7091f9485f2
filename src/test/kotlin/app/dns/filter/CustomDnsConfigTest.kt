/*
 * Checks that CustomDnsConfig keeps the addresses of a valid pair, allows a missing secondary, and
 * throws IllegalArgumentException when either address is refused.
 */
package app.dns.filter

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

// Custom DNS takes a public IPv4 pair only.
class CustomDnsConfigTest {
    @Test
    fun acceptsAPublicPair() {
        assertEquals("9.9.9.9", CustomDnsConfig("9.9.9.9", "149.112.112.112").primaryIpv4)
        assertEquals(null, CustomDnsConfig("1.1.1.1", null).secondaryIpv4)
    }

    @Test
    fun refusesPrivateMalformedOrRepeatedAddresses() {
        for (bad in listOf("192.168.1.1", "10.0.0.1", "127.0.0.1", "100.64.0.1", "1.1.1", "01.1.1.1", "1.1.1.256")) {
            assertThrows(IllegalArgumentException::class.java) { CustomDnsConfig(bad, null) }
        }
        assertThrows(IllegalArgumentException::class.java) { CustomDnsConfig("9.9.9.9", "172.16.0.1") }
        // A secondary equal to the primary is refused.
        assertThrows(IllegalArgumentException::class.java) { CustomDnsConfig("9.9.9.9", "9.9.9.9") }
    }
}
