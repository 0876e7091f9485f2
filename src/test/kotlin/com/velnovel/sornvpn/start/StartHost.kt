package com.velnovel.sornvpn.start

import android.content.Intent
import com.velnovel.sornvpn.MainActivity
import com.velnovel.sornvpn.vpn.SornVpnService
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command's host (README, "Start"): boots the real SornVpnApplication and MainActivity
 * under Robolectric, prints the screen and saves a PNG, then takes the steps given in the system
 * property start.steps (separated by ';'), printing the screen after each:
 * click:TEXT, type:LABEL=VALUE, wait:MILLIS, back, service:ACTION, broadcast:ACTION.
 * Services that the app starts are run here, as Android would run them.
 * Not a test: surefire runs it only when named with -Dtest=StartHost.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartHost {
    private val out = File(System.getProperty("start.out") ?: "target/start")
    private var service: ServiceController<SornVpnService>? = null
    private var startId = 0

    @Test
    fun start() {
        backend.BackendServer.start() // the backend stand-in (stubs/backend)
        keystore.AndroidKeyStoreStandIn.install() // Android's key store, which Robolectric lacks (stubs/keystore)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val screen = ScreenReader(controller.get())
        screen.idle(500)
        show(screen, 0, "start")
        val steps = System.getProperty("start.steps").orEmpty().split(';').map(String::trim).filter(String::isNotEmpty)
        steps.forEachIndexed { i, step ->
            val (verb, arg) = step.substringBefore(':') to step.substringAfter(':', "")
            when (verb) {
                "click" -> screen.click(arg)
                "type" -> screen.type(arg.substringBefore('='), arg.substringAfter('='))
                "wait" -> screen.idle(arg.toLong())
                "back" -> controller.get().onBackPressedDispatcher.onBackPressed()
                "service" -> runService(Intent(RuntimeEnvironment.getApplication(), SornVpnService::class.java).setAction(arg))
                "broadcast" -> RuntimeEnvironment.getApplication().sendBroadcast(
                    Intent(arg).setPackage(RuntimeEnvironment.getApplication().packageName))
                else -> error("unknown step $step")
            }
            runStartedServices()
            screen.idle(300)
            show(screen, i + 1, step)
        }
        controller.pause().stop().destroy()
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

    private fun show(screen: ScreenReader, n: Int, step: String) {
        val png = File(out, "screen-$n.png")
        screen.savePng(png)
        println("== $n: $step (${png.path})\n${screen.describe()}\n")
    }
}
