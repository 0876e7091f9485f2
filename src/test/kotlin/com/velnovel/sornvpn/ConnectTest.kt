package com.velnovel.sornvpn

import android.Manifest
import android.app.NotificationManager
import android.provider.Settings
import android.system.Os
import android.system.OsConstants
import android.system.StructPollfd
import app.dns.filter.AppSettings
import app.dns.filter.Protocol
import app.vpn.ProfileStateMapper
import app.vpn.VpnStateHolder
import app.vpn.WireGuardTunnel
import com.velnovel.sornvpn.start.AppRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Connect and disconnect over WireGuard and OpenVPN through SornVpnService and the
 * native stand-ins, the disclosure / consent / notification-permission steps, the protection
 * modes with their setup card and dialogs, and the status notification 7401 with Disconnect.
 */
@RunWith(RobolectricTestRunner::class)
class ConnectTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var run: AppRun

    private fun signedIn() = AppRun().also { run = it }.apply { signIn() }

    private fun AppRun.firstConnect() {
        step("click:Connect")
        step("click:Accept and continue")
        // Notifications are asked for, then VPN consent.
        step("allow")
        step("allow")
        idle(3000)
    }

    private fun notification() = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(7401)

    /**
     * The VPN state and the settings store live process-wide, and Robolectric keeps them from one
     * test to the next: disconnect, put the default settings back, and end the service, so that
     * no work of its runs on into the next test.
     */
    @After
    fun disconnectAndResetSettings() {
        if (!::run.isInitialized) return
        run.step("service:com.velnovel.sornvpn.action.DISCONNECT")
        run.activity.get().viewModel.launchUpdate { AppSettings() }
        run.idle(500)
        run.service?.destroy()
    }

    @Test
    fun standardProtectionFromTheSetupCardConnectsShowsItsChecksAndTheNotificationDisconnects() {
        val run = signedIn()
        run.firstConnect()
        // Maximum protection without Android's always-on: the home screen's setup card.
        assertTrue(run.screen.describe(), run.screen.describe().contains("text: Finish Sorn VPN setup"))
        run.step("click:Use standard protection")
        run.step("click:Use standard protection")
        run.idle(3000)
        val shown = run.screen.describe()
        assertTrue(shown, shown.contains("text: Connected") && shown.contains("text: WireGuard") && shown.contains("button: Disconnect"))
        // The protection details open with the tunnel's checks.
        run.step("click:Protection details")
        val details = run.screen.describe()
        assertTrue(details, details.contains("text: VPN tunnel\ntext: PROTECTED") && details.contains("text: IPv6\ntext: BLOCKED SAFELY"))
        val disconnect = notification()!!.actions.single()
        assertEquals("Disconnect", disconnect.title)
        disconnect.actionIntent.send()
        run.idle(2000)
        assertTrue(run.screen.describe(), run.screen.describe().contains("text: VPN disconnected"))
    }

    @Test
    fun maximumProtectionConnectsUnderAlwaysOnWithLockdownAndDisconnects() {
        Settings.Secure.putString(app.contentResolver, "always_on_vpn_app", app.packageName)
        Settings.Secure.putString(app.contentResolver, "always_on_vpn_lockdown", "1")
        val run = signedIn()
        run.firstConnect()
        val shown = run.screen.describe()
        assertTrue(shown, shown.contains("text: Protected") && shown.contains("text: Maximum leak protection active"))
        assertEquals("Connected · Maximum Protection", notification()!!.extras.getCharSequence("android.text").toString())
        run.step("click:Disconnect")
        run.step("click:Disconnect VPN") // the warning that lockdown keeps blocking traffic
        run.idle(2000)
        assertTrue(run.screen.describe(), run.screen.describe().contains("button: Connect"))
    }

    @Test
    fun openVpnConnectsInStandardMode() {
        val run = signedIn()
        run.step("click:Settings")
        run.step("click:Standard")
        run.step("click:Use standard protection")
        // What the protocol picker hands the view model.
        run.activity.get().viewModel.launchUpdate(ProfileStateMapper(11, Protocol.OPENVPN_UDP))
        run.step("click:‹")
        run.firstConnect()
        val shown = run.screen.describe()
        assertTrue(shown, shown.contains("text: Connected") && shown.contains("text: OpenVPN UDP"))
        // Another app's DNS query through the TUN: OpenVPN's DNS relay (DnsFilterSession) has
        // Sorn's filtering resolver answer it, with no category on.
        val query = WireGuardTunnel.buildDnsQuery("ads.adnetwork.example")
        val packet = ByteArray(28 + query.size)
        packet[0] = 0x45; packet[3] = packet.size.toByte(); packet[8] = 64; packet[9] = 17
        byteArrayOf(10, 8, 0, 2, 10, 255.toByte(), 254.toByte(), 53).copyInto(packet, 12)
        packet[20] = 0x9c.toByte(); packet[23] = 53; packet[25] = (8 + query.size).toByte()
        query.copyInto(packet, 28)
        val device = tun.TunNetwork.deviceEnd!!
        Os.write(device, packet, 0, packet.size)
        assertEquals(1, Os.poll(arrayOf(StructPollfd().apply { fd = device; events = OsConstants.POLLIN.toShort() }), 5000))
        val reply = ByteArray(1500).let { it.copyOfRange(28, Os.read(device, it, 0, it.size)) }
        assertTrue(WireGuardTunnel.hasAnswer(query, reply, byteArrayOf(198.toByte(), 51, 100, 10)))
    }

    @Test
    fun withAutoReconnectOffALostTunnelIsNotReconnected() {
        val run = signedIn()
        listOf("click:Settings", "click:Auto-reconnect", "click:Standard", "click:Use standard protection", "click:‹").forEach(run::step)
        run.firstConnect()
        assertTrue(run.screen.describe(), run.screen.describe().contains("text: Connected"))
        // The tunnel fails, as the engine reports it: the service's recovery takes over.
        run.service!!.get().startRecovery(VpnStateHolder.state.scope.value.generation)
        run.idle(3000)
        // Not reconnected: the connection shows a protection issue.
        assertTrue(run.screen.describe(), !run.screen.describe().contains("text: Connected") && run.screen.describe().contains("text: Protection issue"))
    }

    @Test
    fun signingOutWhileConnectedDisconnectsAndTheNextSignInReachesHome() {
        val run = signedIn()
        run.step("click:Settings")
        run.step("click:Standard")
        run.step("click:Use standard protection")
        run.step("click:‹")
        run.firstConnect()
        // Connected without always-on, Android's lockdown is known to be off: switching signs out.
        run.step("click:Settings")
        val token = (RuntimeEnvironment.getApplication() as SornVpnApplication).graph.account.source.sessionStore.value
        run.step("click:Switch VPN account")
        run.idle(1500)
        assertTrue(run.screen.describe(), run.screen.describe().contains("button: Sign in"))
        assertEquals(null, notification())
        // The backend's session ended too: its access token no longer counts.
        assertEquals(401, backend.BackendServer.dnsApi!!.profileCall("GET", "profile", "Bearer $token", null, null, "").status)
        run.signIn()
        assertTrue(run.screen.describe(), run.screen.describe().contains("button: Connect"))
    }

    @Test
    fun notificationPermissionIsAskedBeforeConsent() {
        val run = signedIn()
        run.step("click:Connect")
        // Accepting the disclosure goes on through the start flow: notifications first.
        run.step("click:Accept and continue")
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), shadowOf(run.activity.get()).lastRequestedPermission?.requestedPermissions?.toList())
        run.step("deny")
        run.step("deny")
        assertTrue(run.screen.describe(), run.screen.describe().contains("text: VPN permission required"))
        run.step("click:Cancel connection")
        run.step("click:Cancel connection")
        run.step("click:Connect")
        // The disclosure is not shown again; notifications are asked for, then VPN consent.
        assertTrue(!run.screen.describe().contains("Accept and continue"))
        val asked = shadowOf(run.activity.get()).lastRequestedPermission!!.requestedPermissions.toList()
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), asked)
        run.step("allow")
        run.step("allow")
        run.idle(3000)
        assertTrue(run.screen.describe(), run.screen.describe().contains("Finish Sorn VPN setup"))
    }

    @Test
    fun anotherAlwaysOnAppAsksForAndroidSetupBeforeConnecting() {
        val run = signedIn()
        run.step("click:Connect")
        run.step("click:Accept and continue")
        run.step("deny")
        run.step("deny")
        run.step("click:Cancel connection")
        run.step("click:Cancel connection")
        Settings.Secure.putString(app.contentResolver, "always_on_vpn_app", "org.example.othervpn")
        run.step("click:Connect")
        val shown = run.screen.describe()
        assertTrue(shown, shown.contains("text: Finish VPN setup") &&
            shown.contains(app.getString(R.string.native_setup_other)) && shown.contains("button: Use standard protection"))
    }
}
