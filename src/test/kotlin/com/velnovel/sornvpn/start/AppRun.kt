package com.velnovel.sornvpn.start

import android.content.Intent
import com.velnovel.sornvpn.MainActivity
import com.velnovel.sornvpn.vpn.SornVpnService
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowTrace

/**
 * The app as the host runs it (the start command and the tests): the stand-ins, MainActivity, and
 * SornVpnService whenever the app starts it, as Android would. Steps: click:TEXT, type:LABEL=VALUE,
 * wait:MILLIS, back, service:ACTION, broadcast:ACTION.
 */
class AppRun {
    val activity: ActivityController<MainActivity>
    val screen: ScreenReader
    var service: ServiceController<SornVpnService>? = null
        private set
    private var startId = 0

    init {
        backend.BackendServer.start() // the backend stand-in (stubs/backend)
        keystore.AndroidKeyStoreStandIn.install() // Android's key store, which Robolectric lacks (stubs/keystore)
        // Robolectric keeps every trace section the UI opens; a screen that animates would fill the heap.
        ShadowTrace.setEnabled(false)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        screen = ScreenReader(activity.get())
        idle(500)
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
            else -> error("unknown step $step")
        }
        idle(300)
    }

    /** Lets the main looper and background work run for about [millis], running started services. */
    fun idle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        do {
            screen.idle(50)
            runStartedServices()
        } while (System.currentTimeMillis() < end)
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
