package com.velnovel.sornvpn

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.provider.Settings
import com.velnovel.sornvpn.start.AppRun
import native.ShadowSornWireGuardNative
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The location list, the fastest-server scan, multi-hop (entry and connect),
 * rotation locations, app exceptions and the speed comparison, each from MainActivity. A tall screen, so the lazy lists
 * compose every location.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h2400dp")
abstract class LocationScreens {
    protected fun signedIn(vararg steps: String): AppRun = AppRun().apply {
        signIn()
        steps.forEach { go(it) }
    }

    /** A step, then the window drawn as the start host does: that lays out the lazy lists' items. */
    protected fun AppRun.go(step: String) {
        step(step)
        screen.savePng(png)
    }

    private val png = java.io.File.createTempFile("locations", ".png").apply { deleteOnExit() }

    protected val AppRun.shown get() = screen.describe()

}

/*
 * One class per setting that stays: after multi-hop or app exceptions were turned on, a later sign-in in
 * the same JVM falls back to the sign-in screen (the settings DataStore and other process-wide state
 * outlive Robolectric's per-test Application; surefire forks a JVM per class).
 */
class LocationsTest : LocationScreens() {
    @Test
    fun searchNarrowsTheListAndThePickedLocationReachesHome() {
        val run = signedIn("click:Tap to change", "type:Search locations=tok")
        assertTrue(run.shown, run.shown.contains("Japan · Tokyo") && !run.shown.contains("Germany · Frankfurt"))
        run.go("click:Japan · Tokyo")
        assertTrue(run.shown, run.shown.contains("button: Location | Japan · Tokyo | Tap to change"))
    }

}

class FastestTest : LocationScreens() {
    @Test
    fun findFastestFindsALocationAndConnectsToIt() {
        // The scan runs only while Android's lockdown is off (the device's default).
        val run = signedIn("click:Tap to change", "click:Find fastest")
        repeat(20) { if (!run.shown.contains("Fastest for you")) run.go("wait:500") }
        val fastest = Regex("text: Fastest for you\nbutton: Hide results\ntext: \\S+ (.+)").find(run.shown)?.groupValues?.get(1)
        assertTrue(run.shown, fastest != null)
        listOf("click:Connect", "click:Accept and continue", "allow", "allow", "click:Use standard protection",
            "click:Use standard protection", "wait:3000").forEach { run.go(it) }
        assertTrue(run.shown, run.shown.contains("text: Connected") && run.shown.contains("button: Location | $fastest"))
    }
}

class MultiHopTest : LocationScreens() {
    @Test
    fun multiHopEntryIsChosenFromTheOtherLocationsAndCarriesTheConnection() {
        val run = signedIn("click:Settings", "click:Multi-hop (beta)", "click:Entry server")
        assertTrue(run.shown, run.shown.contains("text: Choose entry server") && run.shown.contains("Netherlands · Amsterdam"))
        assertFalse(run.shown, run.shown.contains("Germany · Frankfurt")) // the exit is never its own entry
        run.go("click:Netherlands · Amsterdam")
        assertTrue(run.shown, run.shown.contains("button: Entry server | Netherlands · Amsterdam"))
        listOf("click:Standard", "click:Use standard protection", "click:‹", "click:Connect", "click:Accept and continue", "allow", "allow", "wait:3000")
            .forEach { run.go(it) }
        // Connected to the exit (Frankfurt) through the entry: two WireGuard devices, each to its own server.
        assertTrue(run.shown, run.shown.contains("text: Connected") && run.shown.contains("text: Germany · Frankfurt"))
        assertEquals(2, ShadowSornWireGuardNative.devices.values.map { it.endpoint }.distinct().size)
        // The connection reports its entry: the home screen shows the route.
        assertTrue(run.shown, run.shown.contains("text: Netherlands · Amsterdam → Germany · Frankfurt"))
    }

}

class MultiHopAutomaticEntryTest : LocationScreens() {
    @Test
    fun automaticEntryKeepsTheFirstOfItsCandidatesToCompleteAHandshake() {
        val run = signedIn("click:Settings", "click:Multi-hop (beta)")
        assertTrue(run.shown, run.shown.contains("button: Entry server | Automatic (compares up to 3 handshakes)"))
        listOf("click:Standard", "click:Use standard protection", "click:‹", "click:Connect", "click:Accept and continue", "allow", "allow", "wait:3000")
            .forEach { run.go(it) }
        // The other candidates' relays are off again: one entry and the exit (Frankfurt) stay, each to its own server.
        assertTrue(run.shown, run.shown.contains("text: Connected") && run.shown.contains("text: Germany · Frankfurt"))
        assertEquals(2, ShadowSornWireGuardNative.devices.values.map { it.endpoint }.distinct().size)
        assertEquals(2, ShadowSornWireGuardNative.devices.size)
        // The kept candidate is the entry the connection reports.
        assertTrue(run.shown, run.shown.contains("text: Connected via multi-hop") && run.shown.contains(" → Germany · Frankfurt"))
    }
}

class RotationTest : LocationScreens() {
    @Test
    fun rotationNeedsTwoLocationsThenMovesTheConnectionAfterItsInterval() {
        val run = signedIn("always-on:lockdown", "click:Settings", "click:Rotation locations", "click:Japan · Tokyo")
        assertTrue(run.shown, run.shown.contains("Select at least 2 locations"))
        run.go("click:Germany · Frankfurt")
        assertTrue(run.shown, run.shown.contains("text: Locations selected: 2") && !run.shown.contains("Select at least 2"))
        run.go("click:‹")
        run.go("click:VPN rotation")
        assertTrue(run.shown, run.shown.contains("field: Rotation interval = \"30 min\"") && run.shown.contains("Locations selected: 2"))
        // Connected to Frankfurt under Maximum protection, the connection moves once 30 minutes pass.
        listOf("click:‹", "click:Connect", "click:Accept and continue", "allow", "allow", "wait:3000").forEach { run.go(it) }
        assertTrue(run.shown, run.shown.contains("text: Protected") && run.shown.contains("Location | Germany · Frankfurt"))
        run.go("clock:31")
        repeat(30) { if (!run.shown.contains("text: Protected") || !run.shown.contains("Location | Japan · Tokyo")) run.go("wait:500") }
        assertTrue(run.shown, run.shown.contains("text: Protected") && run.shown.contains("Location | Japan · Tokyo"))
    }
}

class RotationAutoConnectTest : LocationScreens() {
    @Test
    fun withAutoConnectAConnectionOutsideTheRotationLocationsMovesAtOnce() {
        val run = signedIn("always-on:lockdown", "click:Settings", "click:Auto-connect", "click:Rotation locations", "click:Japan · Tokyo",
            "click:Germany · Frankfurt", "click:‹", "click:VPN rotation", "click:‹", "click:Tap to change", "click:Netherlands · Amsterdam")
        // The service's watch loop: auto-connect, 2 chosen locations and Amsterdam outside them.
        listOf("click:Connect", "click:Accept and continue", "allow", "allow", "wait:5000").forEach { run.go(it) }
        assertTrue(run.shown, run.shown.contains("text: Protected") && run.shown.contains("Location | Japan · Tokyo"))
    }
}

class RotationCapTest : LocationScreens() {
    @Test
    fun rotationTakesAtMostTenLocations() {
        val run = signedIn("click:Settings", "click:Rotation locations")
        // Ten locations saved earlier (since withdrawn from the list); an eleventh is refused.
        run.activity.get().viewModel.launchUpdate { it.copy(rotationLocations = (1..10).map { n -> "gone-$n" }.toSet()) }
        run.go("wait:300")
        run.go("click:Japan · Tokyo")
        assertTrue(run.shown, run.shown.contains("Select up to 10 locations."))
        assertFalse(run.activity.get().viewModel.uiState.value.settings.rotationLocations.contains("jp-tyo"))
    }
}

class AppExceptionsTest : LocationScreens() {
    @Test
    fun excludedAppTakesItsWholeUidAndConnectsOnlyWhileLockdownIsOff() {
        val manager = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        // Calendar shares the UID of the host's Mail: the VPN routes by UID, so excluding one excludes both.
        val app = ApplicationInfo().apply { packageName = "org.example.calendar"; nonLocalizedLabel = "Calendar"; uid = 10101 }
        manager.installPackage(PackageInfo().apply { packageName = app.packageName; applicationInfo = app })
        manager.addResolveInfoForIntent(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = app.packageName; name = "Main"; applicationInfo = app } })
        val run = signedIn("click:Settings", "click:App exceptions", "click:Excluded apps show your real IP address", "click:Mail")
        assertTrue(run.shown, run.shown.contains("text: 2 app exceptions saved"))
        run.go("click:‹")
        assertTrue(run.shown, run.shown.contains("button: App exceptions | 2 apps bypass the VPN"))
        // The tunnel leaves both packages out; app exceptions need always-on without lockdown.
        listOf("click:‹", "always-on:on", "click:Connect", "click:Accept and continue", "allow", "allow", "wait:5000").forEach { run.go(it) }
        assertTrue(run.shown, run.shown.contains("text: Connected with app exceptions"))
        // Lockdown turned on meanwhile: the service's check (VpnServiceTask kind 0) restarts the tunnel into setup.
        run.go("always-on:lockdown")
        run.go("wait:4000")
        assertTrue(run.shown, run.shown.contains("App exceptions need \"Block connections without VPN\" turned off"))
    }
}

class SpeedComparisonTest : LocationScreens() {
    @Test
    fun speedComparisonTimesBothLocationsThenWaitsOutTheCooldown() {
        // A device whose user has not turned on Android's lockdown.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, "always_on_vpn_lockdown", "0")
        val run = signedIn("click:Tap to change", "click:Choose location 1", "click:Tokyo", "click:Choose location 2",
            "click:Amsterdam", "click:Start speed test", "click:Start speed test")
        repeat(20) { if (!run.shown.contains("Test again")) run.go("wait:500") }
        // Each location's row gives the rate the throughput library timed.
        val rates = Regex("text: (Japan · Tokyo|Netherlands · Amsterdam)\ntext: [0-9.]+ MB/s").findAll(run.shown).map { it.groupValues[1] }
        assertEquals(run.shown, setOf("Japan · Tokyo", "Netherlands · Amsterdam"), rates.toSet())
        run.go("click:Test again")
        run.go("click:Start speed test")
        assertTrue(run.shown, run.shown.contains("Please wait a moment before running another speed test."))
    }
}
