package com.velnovel.sornvpn.start

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command's host (README, "Start"): boots the real SornVpnApplication and MainActivity
 * under Robolectric with the stand-ins (AppRun), prints the screen and saves a PNG, then takes the
 * steps given in the system property start.steps (separated by ';'), printing the screen and the
 * posted notifications after each. A tall window, so long lists show all their rows. Not a test:
 * surefire runs it only when named with -Dtest=StartHost.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h2400dp")
class StartHost {
    private val out = File(System.getProperty("start.out") ?: "target/start")

    @Test
    fun start() {
        val run = AppRun()
        show(run, 0, "start")
        val steps = System.getProperty("start.steps").orEmpty().split(';').map(String::trim).filter(String::isNotEmpty)
        steps.forEachIndexed { i, step ->
            run.step(step)
            show(run, i + 1, step)
        }
        run.activity.pause().stop().destroy()
    }

    private fun show(run: AppRun, n: Int, step: String) {
        val png = File(out, "screen-$n.png")
        run.screen.savePng(png)
        println("== $n: $step (${png.path})\n${run.screen.describe()}\n${run.notifications()}\n")
    }
}
