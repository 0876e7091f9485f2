package com.velnovel.sornvpn

import app.dns.filter.AppSettings
import app.vpn.VpnStateHolder
import com.velnovel.sornvpn.start.AppRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * While connected, the content filters are applied through the DNS-profile API and checked
 * through the filtering resolver (the stand-ins in stubs/backend/DnsProfileApi.kt).
 */
@RunWith(RobolectricTestRunner::class)
class DnsFilterTest {
    private val run = AppRun().apply {
        signIn()
        // No category is chosen: Sorn's DNS filters every single-hop connection (dnsPolicyFor).
        step("click:Connect")
        step("click:Accept and continue")
        step("allow")
        step("allow")
        idle(3000)
        step("click:Use standard protection")
        step("click:Use standard protection")
        idle(5000)
        step("click:Settings")
    }

    /** The stand-in's profile of this installation. */
    private fun profile() = backend.BackendServer.dnsApi!!.profiles.values.single()

    private fun shown() = run.screen.describe()

    @After
    fun disconnectAndResetSettings() {
        run.step("service:com.velnovel.sornvpn.action.DISCONNECT")
        run.activity.get().viewModel.launchUpdate { AppSettings() }
        run.idle(500)
        run.service?.destroy()
        // The app's settings start afresh in the next test, and so does the server's profile.
        backend.BackendServer.dnsApi!!.profiles.clear()
    }

    @Test
    fun adsTurnedOnWhileConnectedIsAppliedAndOffAgain() {
        assertTrue(shown(), shown().contains("text: Applied: Off"))
        run.step("click:Ads")
        run.idle(5000)
        assertTrue(shown(), shown().contains("text: Applied: Ads"))
        assertEquals(true to 2L, profile().categories["ads"] to profile().revision)
        run.step("click:Ads")
        run.idle(5000)
        assertTrue(shown(), shown().contains("text: Applied: Off"))
        assertEquals(false to 3L, profile().categories["ads"] to profile().revision)
    }

    @Test
    fun aDnsChangeWhileConnectedWaitsForTheReconnect() {
        // The connect verified the tunnel's DNS (the engines' plan check, VpnServiceTask kind 2),
        // so a saved setting that differs from it asks for a reconnect.
        run.step("click:Custom DNS")
        run.step("type:Primary DNS=9.9.9.9")
        run.step("click:Save")
        run.step("click:Save for reconnect")
        assertTrue(shown(), shown().contains("text: Reconnect to apply your saved DNS setting."))
    }

    @Test
    fun aVerifiedDnsThatStopsAnsweringRestartsTheConnection() {
        // The service checks the verified DNS once a minute (VpnServiceTask kind 1). The tunnel's
        // resolver now stands on a loopback address where nothing listens, so the check fails and the
        // connection is made again, this time with no DNS verified.
        assertNotNull(VpnStateHolder.state.scope.value.connection.verifiedDns)
        // While it answers, the check keeps the connection.
        val since = VpnStateHolder.state.scope.value.connection.connectedSince
        run.idle(62_000)
        assertEquals(since, VpnStateHolder.state.scope.value.connection.connectedSince)
        System.setProperty("sornvpn.tunnel.dns.address", "127.255.255.254")
        try {
            run.idle(70_000)
        } finally {
            System.setProperty("sornvpn.tunnel.dns.address", backend.BackendServer.start())
        }
        val connection = VpnStateHolder.state.scope.value.connection
        assertTrue(connection.toString(), connection.isTunnelReady() && connection.verifiedDns == null)
    }

    @Test
    fun aStaleRevisionIsFetchedAgainAndTheChoiceMergedIntoIt() {
        // Another device of the account turns Malware on: the app's revision is stale, its PUT gets 412.
        backend.BackendServer.dnsApi!!.update(profile(), mapOf("malware" to true))
        run.step("click:Ads")
        run.idle(6000)
        assertEquals(mapOf("ads" to true, "malware" to true), profile().categories.filterValues { it })
        assertEquals(3L, profile().revision)
        assertTrue(shown(), shown().contains("text: Applied: Ads, Malware"))
    }

    @Test
    fun theDnsTokenIsRotatedAndTheFilterStaysApplied() {
        val first = profile().token
        val manager = (RuntimeEnvironment.getApplication() as SornVpnApplication).graph.dnsFiltering
        assertEquals(first, manager.token?.tag)
        // DnsTokenRotator asks for a new token every 55 s.
        run.idle(58_000)
        assertNotEquals(first, profile().token)
        assertEquals(profile().token, manager.token?.tag)
        run.step("click:Ads")
        run.idle(5000)
        assertTrue(shown(), shown().contains("text: Applied: Ads"))
    }
}
