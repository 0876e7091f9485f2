package com.velnovel.sornvpn.network

import app.dns.filter.LocationAvailability
import app.dns.filter.Protocol
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class ApiMappingTest {
    // Locations: the API's location becomes the one the list shows and filters by protocol.
    @Test
    fun locationKeepsOnlyKnownProtocolsAndNormalisesCodes() {
        val api = ApiLocation("de-fra", "de", "Germany", "Frankfurt", "BUSY", null, listOf("WireGuard", "open_vpn_udp", "l2tp"))
        val location = ApiMappingKt.toDomain(api)
        assertEquals("DE", location.countryCode)
        assertEquals(LocationAvailability.BUSY, location.availability)
        assertEquals(setOf(Protocol.WIREGUARD, Protocol.OPENVPN_UDP), location.protocols)
        val unknown = ApiMappingKt.toDomain(api.copy(availability = "maintenance"))
        assertEquals(LocationAvailability.UNAVAILABLE, unknown.availability)
    }

    // Public IP check: only a plain dotted IPv4 answer is shown.
    @Test
    fun publicIpMustBeAPlainIpv4Address() {
        assertEquals("203.0.113.7", ApiMappingKt.validatePublicIpv4(" 203.0.113.7 "))
        assertThrows(IllegalArgumentException::class.java) { ApiMappingKt.validatePublicIpv4("::1") }
        assertThrows(IllegalArgumentException::class.java) { ApiMappingKt.validatePublicIpv4("1.2.3") }
    }
}
