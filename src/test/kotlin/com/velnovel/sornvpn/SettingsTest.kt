/*
 * Drives the settings screen through an AppRun that is signed in, then checks what each row does.
 * It looks at the screen text, at the intents Robolectric records, or at the settings a newly
 * built MainActivity reads back. Reading them back shows that a choice was stored and was not only
 * held in the live view model.
 */
package com.velnovel.sornvpn

import android.content.Intent
import android.provider.Settings
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.dns.filter.AppSettings
import app.dns.filter.DnsFilterCategory
import app.dns.filter.DnsPolicyMode
import app.dns.filter.Protocol
import com.velnovel.sornvpn.start.AppRun
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The settings screen's rows, each doing what its label says. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own AppRun, already signed
     * in and on the settings screen.
     */
    private val run = AppRun().apply {
        signIn()
        step("click:Settings")
    }

    private fun shown() = run.screen.describe()

    /** The settings a newly started MainActivity reads back (a new view model over the stored settings). */
    private fun reopened(): AppSettings {
        // setup() takes the new activity through create, start and resume. The idle that follows
        // lets queued work run before uiState is read.
        val again = Robolectric.buildActivity(MainActivity::class.java).setup()
        run.idle(1000)
        return again.get().viewModel.uiState.value.settings
    }

    /** The URL the last browser intent opened. */
    private fun opened(): String? = shadowOf(run.activity.get()).nextStartedActivity?.let {
        assertEquals(Intent.ACTION_VIEW, it.action)
        it.dataString
    }

    /**
     * Finds the first semantics node whose Text holds exactly this label and returns its
     * EditableText. first throws if no node matches, and the result is null when the node has no
     * editable text.
     */
    private fun field(label: String) = run.screen.nodes().first { n ->
        n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true
    }.config.getOrNull(SemanticsProperties.EditableText)?.text

    @Test
    fun accountShowsItsExpiryAndSwitchingAsksWhileLockdownIsUnknown() {
        assertTrue(shown(), shown().contains("text: sorn-1001") && shown().contains("text: Expires"))
        run.step("click:Switch VPN account")
        assertTrue(shown(), shown().contains("button: Open Android VPN settings"))
        run.step("click:Open Android VPN settings")
        assertEquals(Settings.ACTION_VPN_SETTINGS, shadowOf(run.activity.get()).nextStartedActivityForResult?.intent?.action)
    }

    @Test
    fun switchesAreKeptAfterTheActivityRestarts() {
        // Defaults: auto-connect off, auto-reconnect and notifications on; each click flips one.
        listOf("Auto-connect", "Auto-reconnect", "Notifications").forEach { run.step("click:$it") }
        // A filter chosen while disconnected waits for the server to confirm it.
        run.step("click:Ads")
        assertTrue(shown(), shown().contains("text: Pending: applied after server confirmation."))
        val kept = reopened()
        // One flip each from the defaults: autoConnect goes from false to true, and the other two
        // go from true to false.
        assertEquals(listOf(true, false, false), listOf(kept.autoConnect, kept.autoReconnect, kept.notifications))
        // Ads is in both sets: it is desired and still dirty, because nothing has confirmed it.
        assertEquals(setOf(DnsFilterCategory.Ads) to setOf(DnsFilterCategory.Ads), kept.desiredDnsFilters to kept.dirtyDnsFilters)
    }

    @Test
    fun protocolAndPortAreChosenFromTheirMenus() {
        run.step("click:Protocol")
        run.step("click:OpenVPN TCP")
        assertEquals("OpenVPN TCP", field("Protocol"))
        run.step("click:Port")
        run.step("click:443")
        assertEquals("443", field("Port"))
        val kept = reopened()
        assertEquals(Protocol.OPENVPN_TCP to "port_tcp_443", kept.protocol to kept.portOpaqueId)
    }

    @Test
    fun customDnsTakesOnlyPublicIpv4() {
        run.step("click:Custom DNS")
        run.step("type:Primary DNS=192.168.1.1")
        run.step("click:Save")
        assertTrue(shown(), shown().contains("Enter a public IPv4 address"))
        // A private address is refused, so dnsMode stays DnsPolicyMode.Sorn.
        assertEquals(DnsPolicyMode.Sorn, run.activity.get().viewModel.uiState.value.settings.dnsMode)
        run.step("type:Primary DNS=9.9.9.9")
        run.step("click:Save")
        val kept = reopened()
        assertEquals(DnsPolicyMode.Custom to "9.9.9.9", kept.dnsMode to kept.customDns?.primaryIpv4)
    }

    @Test
    fun linksOpenTheirPages() {
        run.step("click:Get Sorn VPN")
        // Each click records one started activity and opened() takes it off the queue, so each
        // check reads its own intent in order.
        assertEquals("https://home.example", opened())
        run.step("click:Privacy policy")
        assertEquals("https://vpn.example/en/privacy/", opened())
        run.step("click:Open source notices")
        assertEquals("https://vpn.example/en/open-source/", opened())
    }
}
