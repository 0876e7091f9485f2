package com.velnovel.sornvpn.start

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import app.main.ServiceFactory
import com.velnovel.sornvpn.MainActivity
import com.velnovel.sornvpn.SornVpnApplication
import com.velnovel.sornvpn.vpn.SornVpnService
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowTrace
import org.robolectric.shadows.ShadowVpnService
import java.time.Duration

/**
 * The app as the host runs it (the start command and the tests): the stand-ins, MainActivity, and
 * SornVpnService whenever the app starts it, as Android would. Steps: click:TEXT, type:LABEL=VALUE,
 * wait:MILLIS, back, service:ACTION, broadcast:ACTION, allow / deny (answers a permission request or
 * the VPN consent screen), notification:ACTION (presses a posted notification's action),
 * always-on:lockdown|on|off (Android's VPN settings), relaunch, clock:MINUTES (time passes).
 */
class AppRun {
    var activity: ActivityController<MainActivity>
        private set
    var screen: ScreenReader
        private set
    var service: ServiceController<SornVpnService>? = null
        private set
    private var startId = 0
    private var answered: Any? = null
    private val told = mutableSetOf<ConnectivityManager.NetworkCallback>()

    init {
        // The backend stand-in (stubs/backend), which serves the DNS-profile API too: the app's setting points there.
        System.setProperty("sornvpn.dns.address", backend.BackendServer.start())
        // The tunnel's resolver, which no tunnel carries here (HostProbe): the same stand-in, on port 53.
        System.setProperty("sornvpn.tunnel.dns.address", backend.BackendServer.start())
        keystore.AndroidKeyStoreStandIn.install() // Android's key store, which Robolectric lacks (stubs/keystore)
        // Robolectric keeps every trace section the UI opens; a screen that animates would fill the heap.
        ShadowTrace.setEnabled(false)
        // Animations off, as on a test device: an endless progress animation would keep the looper busy.
        val app = RuntimeEnvironment.getApplication()
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        // Android's VPN settings as a device has them: no always-on app, lockdown off (unless set already).
        if (Settings.Secure.getString(app.contentResolver, "always_on_vpn_lockdown") == null) {
            Settings.Secure.putString(app.contentResolver, "always_on_vpn_lockdown", "0")
        }
        installLauncherApps()
        createBoundService()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        screen = ScreenReader(activity.get())
        idle(500)
    }

    /** MainActivity binds SornVpnService (BIND_AUTO_CREATE): Android creates it and hands over its binder. */
    private fun createBoundService() {
        val app = RuntimeEnvironment.getApplication()
        val bind = Intent(app, SornVpnService::class.java).setAction("com.velnovel.sornvpn.action.BIND_LOCAL")
        val created = Robolectric.buildService(SornVpnService::class.java, bind).create().also { service = it }
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, SornVpnService::class.java), created.get().onBind(bind))
    }

    /** Signs in with accounts.json's valid key and waits for the home screen. */
    fun signIn() {
        step("type:Sorn VPN key=ABCD-1234")
        step("click:Sign in")
        waitFor("button: Settings")
    }

    /** Idles until the screen shows [text], for up to 5 s. */
    private fun waitFor(text: String) = repeat(20) { if (!screen.describe().contains(text)) idle(250) }

    fun step(step: String) {
        val (verb, arg) = step.substringBefore(':') to step.substringAfter(':', "")
        val app = RuntimeEnvironment.getApplication()
        when (verb) {
            // What a connect shows next can take a moment to appear, as on a device: waited for up to 5 s.
            "click" -> { waitFor(arg); screen.click(arg) }
            "type" -> screen.type(arg.substringBefore('='), arg.substringAfter('='))
            "wait" -> idle(arg.toLong())
            "back" -> activity.get().onBackPressedDispatcher.onBackPressed()
            "service" -> runService(Intent(app, SornVpnService::class.java).setAction(arg))
            "broadcast" -> app.sendBroadcast(Intent(arg).setPackage(app.packageName))
            "allow", "deny" -> answerSystemScreen(verb == "allow")
            "notification" -> pressNotificationAction(arg)
            "always-on" -> setAlwaysOn(arg)
            "relaunch" -> relaunch()
            // Android's clocks (elapsedRealtime among them) move on, as time passing on a device.
            "clock" -> ShadowSystemClock.advanceBy(Duration.ofMinutes(arg.toLong()))
            else -> error("unknown step $step")
        }
        idle(300)
    }

    /**
     * The app is started again after its process ended: a new MainActivity over a new graph (the
     * in-memory session gone), so only what the app stored is left.
     */
    fun relaunch() {
        activity.pause().stop().destroy()
        // The service ends with the process; the new one is made over the new graph.
        service?.destroy()
        val application = RuntimeEnvironment.getApplication() as SornVpnApplication
        SornVpnApplication::class.java.getField("graphLazy").apply { isAccessible = true }
            .set(application, lazy(ServiceFactory(application, 2)))
        createBoundService()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        screen = ScreenReader(activity.get())
        idle(2000)
    }

    /** Android's VPN settings screen: Sorn as the always-on VPN, with or without lockdown, or none. */
    private fun setAlwaysOn(mode: String) {
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        val app = if (mode == "off") null else RuntimeEnvironment.getApplication().packageName
        Settings.Secure.putString(resolver, "always_on_vpn_app", app)
        Settings.Secure.putString(resolver, "always_on_vpn_lockdown", if (mode == "lockdown") "1" else "0")
    }

    private fun posted(): List<Pair<Int, Notification>> {
        val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)!!
        return manager.activeNotifications.map { it.id to it.notification }
    }

    /** One line per posted notification: its id, title, text and action titles. */
    fun notifications(): String = posted().joinToString("\n") { (id, n) ->
        "notification $id: " + listOfNotNull(n.extras.getCharSequence(Notification.EXTRA_TITLE),
            n.extras.getCharSequence(Notification.EXTRA_TEXT)).joinToString(" | ") +
            n.actions.orEmpty().joinToString("") { " [${it.title}]" }
    }

    private fun pressNotificationAction(title: String) {
        val action = posted().flatMap { it.second.actions.orEmpty().toList() }.firstOrNull { it.title.toString() == title }
            ?: error("no notification action \"$title\"")
        action.actionIntent.send()
    }

    /** A few launcher apps, as on a device (each with an app UID), for App exceptions to list. */
    private fun installLauncherApps() {
        val manager = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        listOf("org.example.mail" to "Mail", "org.example.maps" to "Maps", "org.example.browser" to "Browser").forEachIndexed { index, (name, label) ->
            val app = ApplicationInfo().apply { packageName = name; nonLocalizedLabel = label; uid = 10101 + index }
            manager.installPackage(PackageInfo().apply { packageName = name; applicationInfo = app })
            manager.addResolveInfoForIntent(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(name),
                ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = name; this.name = "Main"; applicationInfo = app } })
        }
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
