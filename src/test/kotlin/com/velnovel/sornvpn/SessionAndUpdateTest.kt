package com.velnovel.sornvpn

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInstaller
import app.main.ServiceFactory
import app.update.ConnectionIntent
import app.update.ReleaseChannel
import app.update.postUpdateMarker
import com.velnovel.sornvpn.start.AppRun
import com.velnovel.sornvpn.updates.StagingInstallReceiver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI

/** Session restore at launch, the update check, what follows an app update. */
@RunWith(RobolectricTestRunner::class)
class SessionAndUpdateTest {
    private val proxies = ProxySelector.getDefault()

    @After
    fun networkBack() = ProxySelector.setDefault(proxies)

    private fun signedIn(): AppRun = AppRun().apply { signIn() }

    /** The app is started again after its process ended (AppRun.relaunch), the network down or not. */
    private fun relaunch(run: AppRun, networkDown: Boolean = false): AppRun {
        if (networkDown) ProxySelector.setDefault(Unreachable)
        return run.apply { step("relaunch") }
    }

    @Test
    fun launchRestoresTheSessionThroughItsRefreshToken() {
        val shown = relaunch(signedIn()).screen.describe()
        assertTrue(shown, shown.contains("button: Connect") && shown.contains("Germany · Frankfurt"))
    }

    @Test
    fun failedRestoreOffersRetry() {
        val run = relaunch(signedIn(), networkDown = true)
        val failed = run.screen.describe()
        assertTrue(failed, failed.contains("No internet connection is available.") && failed.contains("Sign in instead"))
        ProxySelector.setDefault(proxies)
        run.step("click:Retry")
        run.idle(2000)
        assertTrue(run.screen.describe(), run.screen.describe().contains("button: Connect"))
    }

    @Test
    fun failedRestoreCanSignInInstead() {
        val run = relaunch(signedIn(), networkDown = true)
        run.step("click:Sign in instead")
        assertTrue(run.screen.describe(), run.screen.describe().contains("field: Sorn VPN key"))
    }

    @Test
    fun updateCheckFailsClosedWithoutThePinnedRoot() {
        // No asset matches the pinned root's digest, so nothing reaches the TUF client: the check fails.
        val run = signedIn()
        listOf("click:Settings", "click:Check for updates", "wait:2000").forEach(run::step)
        val shown = run.screen.describe()
        assertTrue(shown, shown.contains("The update could not be saved on this device.") && !shown.contains("Not checked yet"))
    }

    @Test
    fun installerStatusOfTheStoredSessionReachesItsReceiver() {
        val run = signedIn()
        listOf("click:Settings", "click:Check for updates", "wait:2000").forEach(run::step)
        val application = RuntimeEnvironment.getApplication()
        // What VpnTaskCoroutine stores before it commits session 42, and the status intent it asks the installer for.
        application.getSharedPreferences(ReleaseChannel.PRODUCTION.installTag(), Context.MODE_PRIVATE).edit().putInt("session", 42).commit()
        fun status(code: Int) = Intent(application, StagingInstallReceiver::class.java)
            .setAction("${ReleaseChannel.PRODUCTION.installAction()}.42")
            .putExtra(PackageInstaller.EXTRA_SESSION_ID, 42).putExtra(PackageInstaller.EXTRA_STATUS, code)
        val prompt = Intent("android.content.pm.action.CONFIRM_INSTALL")
        application.sendBroadcast(status(PackageInstaller.STATUS_PENDING_USER_ACTION).putExtra(Intent.EXTRA_INTENT, prompt))
        run.idle(500)
        assertEquals(prompt.action, shadowOf(application).nextStartedActivity?.action)
        application.sendBroadcast(status(PackageInstaller.STATUS_FAILURE_ABORTED))
        run.idle(1000)
        assertTrue(run.screen.describe(), run.screen.describe().contains("Installation cancelled. The installed app is unchanged."))
    }

    @Test
    fun updatedAppNotifiesIsAcknowledgedOnResumeAndKeepsADisconnect() {
        val run = signedIn()
        // VPN consent given on an earlier connect, which the user then cancelled (a disconnect).
        listOf("click:Connect", "click:Accept and continue", "allow", "allow", "click:Cancel setup").forEach(run::step)
        val application = RuntimeEnvironment.getApplication() as SornVpnApplication
        // The marker version 31 wrote when it handed this version (32) to the installer, a connection wanted.
        application.postUpdate.storeResumeState(postUpdateMarker(4, 32L, 31L, System.currentTimeMillis(), true, true,
            ConnectionIntent.SINGLE_HOP, false, false, false, false, true))
        run.activity.pause().stop()
        run.step("broadcast:android.intent.action.MY_PACKAGE_REPLACED")
        run.idle(2000)
        val notifications = shadowOf(application.getSystemService(NotificationManager::class.java))
        assertEquals("Sorn VPN updated", notifications.getNotification(7402)?.extras?.getString(Notification.EXTRA_TITLE))
        run.activity.start().resume()
        run.idle(1000)
        // The user asked to disconnect in this process: the restore shuts down instead of connecting.
        assertTrue(run.screen.describe(), run.screen.describe().contains("button: Connect") && !run.screen.describe().contains("Finish Sorn VPN setup"))
        assertNull(notifications.getNotification(7402))
        assertNull(application.postUpdate.loadResumeState())
    }

    /** Settings' Auto-connect switch turned on, back on the home screen. */
    private fun AppRun.autoConnectOn() = listOf("click:Settings", "click:Auto-connect", "back").forEach(::step)

    @Test
    fun autoConnectStartsAfterARelaunchUntilAManualConnectPausesIt() {
        val run = signedIn()
        run.autoConnectOn()
        // Relaunched, the app connects by itself: the first connect asks for the disclosure.
        val auto = relaunch(run)
        assertTrue(auto.screen.describe(), auto.screen.describe().contains("Accept and continue"))
        auto.step("click:Accept and continue")
        auto.step("allow")
        auto.step("allow")
        auto.step("click:Cancel setup")
        // A manual connect pauses auto-connect: the next launch stays on the home screen.
        listOf("click:Connect", "click:Cancel setup").forEach(auto::step)
        val again = relaunch(auto)
        val paused = again.screen.describe()
        assertTrue(paused, paused.contains("button: Connect") && !paused.contains("Finish Sorn VPN setup"))
        again.activity.get().viewModel.launchUpdate { app.dns.filter.AppSettings() }
        again.idle(500)
    }

    /** The network is down: every connection goes to a proxy that refuses it. */
    private object Unreachable : ProxySelector() {
        override fun select(uri: URI?) = listOf(Proxy(Proxy.Type.HTTP, InetSocketAddress("127.0.0.1", 1)))
        override fun connectFailed(uri: URI?, sa: SocketAddress?, ioe: IOException?) = Unit
    }
}

/** What follows an app update, in a new process (a JVM of its own: the VPN state it starts from is the first one). */
@RunWith(RobolectricTestRunner::class)
class UpdateInANewProcessTest {
    @Test
    fun updatedAppRestoresTheVpnInANewProcess() {
        val run = AppRun().apply { signIn() }
        listOf("click:Connect", "click:Accept and continue", "allow", "allow", "click:Cancel setup").forEach(run::step)
        val application = RuntimeEnvironment.getApplication() as SornVpnApplication
        application.postUpdate.storeResumeState(postUpdateMarker(4, 32L, 31L, System.currentTimeMillis(), true, false,
            ConnectionIntent.SINGLE_HOP, false, false, false, false, true))
        // A new process: the VPN state starts over, with no intent yet (its network callback tells it the network at once).
        app.vpn.VpnStateHolder.state.scope.value = app.vpn.VpnRuntimeState(null, null, 0L, true, null, 0x17)
        val next = run.apply { step("relaunch") }
        next.step("broadcast:android.intent.action.MY_PACKAGE_REPLACED")
        next.idle(2000)
        assertTrue(next.screen.describe(), next.screen.describe().contains("Finish Sorn VPN setup"))
        next.step("click:Cancel setup")
    }
}

/** Session restore, then connect (a JVM of its own: the connection and the protection mode outlive the test). */
@RunWith(RobolectricTestRunner::class)
class RestoredSessionConnectTest {
    @Test
    fun theRestoredSessionsTokensServeTheTunnel() {
        val run = AppRun().apply { signIn(); step("relaunch") }
        listOf("click:Connect", "click:Accept and continue", "allow", "allow", "click:Use standard protection", "click:Use standard protection", "wait:3000")
            .forEach(run::step)
        assertTrue(run.screen.describe(), run.screen.describe().contains("text: Connected"))
    }
}
