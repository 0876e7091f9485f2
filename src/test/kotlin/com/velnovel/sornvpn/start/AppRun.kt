package com.velnovel.sornvpn.start

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import com.velnovel.sornvpn.MainActivity
import com.velnovel.sornvpn.vpn.SornVpnService
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowTrace
import org.robolectric.shadows.ShadowVpnService

/**
 * The app as the host runs it (the start command and the tests): the stand-ins, MainActivity, and
 * SornVpnService whenever the app starts it, as Android would. Steps: click:TEXT, type:LABEL=VALUE,
 * wait:MILLIS, back, service:ACTION, broadcast:ACTION, allow / deny (answers a permission request or
 * the VPN consent screen).
 */
class AppRun {
    val activity: ActivityController<MainActivity>
    val screen: ScreenReader
    var service: ServiceController<SornVpnService>? = null
        private set
    private var startId = 0
    private var answered: Any? = null
    private val told = mutableSetOf<ConnectivityManager.NetworkCallback>()

    init {
        // The backend stand-in (stubs/backend), which serves the DNS-profile API too: the app's setting points there.
        System.setProperty("sornvpn.dns.address", backend.BackendServer.start())
        keystore.AndroidKeyStoreStandIn.install() // Android's key store, which Robolectric lacks (stubs/keystore)
        // Robolectric keeps every trace section the UI opens; a screen that animates would fill the heap.
        ShadowTrace.setEnabled(false)
        // Animations off, as on a test device: an endless progress animation would keep the looper busy.
        Settings.Global.putFloat(RuntimeEnvironment.getApplication().contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        screen = ScreenReader(activity.get())
        idle(500)
    }

    /** Signs in with accounts.json's valid key and waits for the home screen. */
    fun signIn() {
        step("type:Sorn VPN key=ABCD-1234")
        step("click:Sign in")
        repeat(20) { if (!screen.describe().contains("button: Settings")) idle(250) }
    }

    fun step(step: String) {
        val (verb, arg) = step.substringBefore(':') to step.substringAfter(':', "")
        val app = RuntimeEnvironment.getApplication()
        when (verb) {
            "click" -> screen.click(arg)
            "type" -> screen.type(arg.substringBefore('='), arg.substringAfter('='))
            "wait" -> idle(arg.toLong())
            "back" -> activity.get().onBackPressedDispatcher.onBackPressed()
            "service" -> runService(Intent(app, SornVpnService::class.java).setAction(arg))
            "broadcast" -> app.sendBroadcast(Intent(arg).setPackage(app.packageName))
            "allow", "deny" -> answerSystemScreen(verb == "allow")
            else -> error("unknown step $step")
        }
        idle(300)
    }

    /**
     * The user answers what Android shows over the app: a permission request, or a system screen
     * started for a result (the VPN consent). Allowed VPN consent is then held, as on a device.
     */
    private fun answerSystemScreen(allow: Boolean) {
        val shadow = shadowOf(activity.get())
        val permissions = shadow.lastRequestedPermission
        if (permissions != null && permissions !== answered) {
            answered = permissions
            if (allow) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*permissions.requestedPermissions)
            val result = if (allow) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
            activity.get().onRequestPermissionsResult(permissions.requestCode, permissions.requestedPermissions,
                IntArray(permissions.requestedPermissions.size) { result })
            return
        }
        val request = shadow.nextStartedActivityForResult ?: error("nothing waits for an answer")
        if (allow) ShadowVpnService.setPrepareResult(null)
        shadow.receiveResult(request.intent, if (allow) Activity.RESULT_OK else Activity.RESULT_CANCELED, null)
    }

    /** Lets the main looper and background work run for about [millis], running started services. */
    fun idle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        do {
            screen.idle(50)
            reportNetwork()
            runStartedServices()
        } while (System.currentTimeMillis() < end)
    }

    /**
     * The device's network, as Android reports it: the active network has internet and is not a
     * VPN, and each callback the app registers hears that it is available.
     */
    private fun reportNetwork() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val network = tun.TunNetwork.deviceNetwork() ?: return
        val capabilities = ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            listOf(NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_NOT_VPN,
                NetworkCapabilities.NET_CAPABILITY_VALIDATED).forEach { capability -> shadowOf(it).addCapability(capability) }
        }
        val shadow = shadowOf(manager)
        shadow.setNetworkCapabilities(network, capabilities)
        shadow.networkCallbacks.filter(told::add).forEach {
            it.onAvailable(network)
            it.onCapabilitiesChanged(network, capabilities)
        }
    }

    private fun runStartedServices() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (true) {
            val intent = app.nextStartedService ?: return
            if (intent.component?.className == SornVpnService::class.java.name) runService(intent)
        }
    }

    private fun runService(intent: Intent) {
        val controller = service ?: Robolectric.buildService(SornVpnService::class.java, intent).create().also { service = it }
        controller.withIntent(intent).startCommand(0, ++startId)
    }
}
