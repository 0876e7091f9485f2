package com.velnovel.sornvpn.start

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command's host (README, "Start"): boots the real SornVpnApplication and MainActivity
 * under Robolectric with the stand-ins (AppRun), prints the screen and saves a PNG, then takes the
 * steps given in the system property start.steps (separated by ';'), printing the screen after each.
 * Not a test: surefire runs it only when named with -Dtest=StartHost.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartHost {
    private val out = File(System.getProperty("start.out") ?: "target/start")

    @Test
    fun start() {
        val run = AppRun()
        show(run.screen, 0, "start")
        val steps = System.getProperty("start.steps").orEmpty().split(';').map(String::trim).filter(String::isNotEmpty)
        steps.forEachIndexed { i, step ->
            run.step(step)
            show(run.screen, i + 1, step)
        }
        run.activity.pause().stop().destroy()
    }

    private fun show(screen: ScreenReader, n: Int, step: String) {
        val png = File(out, "screen-$n.png")
        screen.savePng(png)
        println("== $n: $step (${png.path})\n${screen.describe()}\n")
    }
}
