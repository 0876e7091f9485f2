/*
 * Checks the first screen a fresh AppRun shows: the key field is there, and clicking the purchase
 * link starts a view intent, which Robolectric's shadow of the activity records.
 */
package com.velnovel.sornvpn

import android.content.Intent
import com.velnovel.sornvpn.start.AppRun
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The start: MainActivity opens on the sign-in screen, and its link opens the purchase page. */
@RunWith(RobolectricTestRunner::class)
class MainActivityStartTest {
    @Test
    fun opensOnSignInAndItsLinkFiresTheIntent() {
        val run = AppRun()
        val shown = run.screen.describe()
        assertTrue(shown, shown.contains("field: Sorn VPN key"))

        run.screen.click("Get Sorn VPN")
        // nextStartedActivity removes and returns the oldest recorded start, or null if the click
        // started nothing.
        val intent = shadowOf(run.activity.get()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://home.example", intent.dataString)
    }
}
