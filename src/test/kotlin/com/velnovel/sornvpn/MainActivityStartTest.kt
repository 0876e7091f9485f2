package com.velnovel.sornvpn

import android.content.Intent
import com.velnovel.sornvpn.start.ScreenReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The start: MainActivity opens on the sign-in screen, and its link opens the purchase page. */
@RunWith(RobolectricTestRunner::class)
class MainActivityStartTest {
    @Test
    fun opensOnSignInAndItsLinkFiresTheIntent() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val screen = ScreenReader(controller.get())
        screen.idle(300)
        val shown = screen.describe()
        assertTrue(shown, shown.contains("field: Sorn VPN key"))
        assertTrue(shown, shown.contains("button: Sign in (disabled)"))

        screen.click("Get Sorn VPN")
        val intent = shadowOf(controller.get()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://home.example", intent.dataString)
    }
}
