/*
 * Signs in through the key field of a fresh AppRun for each case and reads the screen text after
 * the attempt. A valid key, a rejected key and a blank key each lead to their own outcome.
 */
package com.velnovel.sornvpn

import com.velnovel.sornvpn.start.AppRun
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Signing in with a key against the backend stand-in; a wrong key shows its error. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private fun signIn(key: String): String {
        val run = AppRun()
        run.step("type:Sorn VPN key=$key")
        run.step("click:Sign in")
        // Idles for 3 s so the answer and the screen that follows it reach the description.
        run.idle(3000)
        return run.screen.describe()
    }

    @Test
    fun validKeyReachesTheHomeScreen() {
        // accounts.json's valid key; the home screen names the first location GET locations gave.
        val shown = signIn("ABCD-1234")
        assertTrue(shown, !shown.contains("field: Sorn VPN key"))
        assertTrue(shown, shown.contains("button: Connect") && shown.contains("Germany · Frankfurt"))
    }

    @Test
    fun wrongKeyShowsItsError() {
        val shown = signIn("WXYZ-0000")
        assertTrue(shown, shown.contains("text: Unable to sign in") && shown.contains("Check your Sorn VPN key and try again."))
    }

    @Test
    fun blankKeyIsRefusedWithoutARequest() {
        val run = AppRun()
        run.step("type:Sorn VPN key=   ")
        run.step("click:Sign in")
        assertTrue(run.screen.describe(), run.screen.describe().contains("text: Unable to sign in"))
        // No wait comes after the click here, and the message is read straight from the view
        // model's login state.
        assertEquals("Enter your SORN VPN Key.", run.activity.get().viewModel.uiState.value.login.error?.message)
    }
}
