package app.account.sync

import app.dns.filter.AppSettings
import app.dns.filter.FastestServerMeasurement
import app.dns.filter.InstalledApp
import app.dns.filter.ServerSelector
import app.dns.filter.VpnLocation
import app.ui.vpn.ProtectionTextsKt
import java.util.Locale

/**
 * Sort orders the shrinker merged into one comparator class, each holding one value ([arg]),
 * chosen by [kind]:
 * - 1: locations by distance from the anchor's coordinates ([arg], a Pair or null); a location
 *   without known coordinates, or any location when the anchor has none, sorts last;
 * - 2: [arg] (a kind-1 order), then by location id so equal distances keep a stable order;
 * - 3: [arg] (the latency order), then more successful attempts first;
 * - 4: locations by their country name as shown in the locale [arg];
 * - 5: [arg] (a kind-4 order), then by city;
 * - 8: installed apps, those excluded in the settings [arg] first;
 * - 9: [arg] (a kind-8 order), then by name, ignoring case.
 */
class SortComparator(private val kind: Int, private val arg: Any?) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = when (kind) {
        1 -> compareValues(distanceOf(a as VpnLocation), distanceOf(b as VpnLocation))
        2 -> thenCompare(a, b) { (a as VpnLocation).id.compareTo((b as VpnLocation).id) }
        3 -> thenCompare(a, b) {
            (b as FastestServerMeasurement).successfulAttempts.compareTo((a as FastestServerMeasurement).successfulAttempts)
        }
        4 -> countryOf(a as VpnLocation).compareTo(countryOf(b as VpnLocation))
        5 -> thenCompare(a, b) { (a as VpnLocation).city.compareTo((b as VpnLocation).city) }
        8 -> excluded(b as InstalledApp).compareTo(excluded(a as InstalledApp))
        9 -> thenCompare(a, b) {
            (a as InstalledApp).displayName.compareTo((b as InstalledApp).displayName, ignoreCase = true)
        }
        else -> throw IllegalArgumentException("Unknown comparator kind $kind")
    }

    /** The order in [arg] first; [tieBreak] only for values it finds equal. */
    private inline fun thenCompare(a: Any?, b: Any?, tieBreak: () -> Int): Int {
        @Suppress("UNCHECKED_CAST")
        val first = (arg as Comparator<Any?>).compare(a, b)
        return if (first != 0) first else tieBreak()
    }

    private fun distanceOf(location: VpnLocation): Double {
        val anchor = arg as Pair<*, *>? ?: return Double.MAX_VALUE
        val coordinates = ServerSelector.coordinatesOf(location) ?: return Double.MAX_VALUE
        return ServerSelector.distance(anchor, coordinates)
    }

    private fun countryOf(location: VpnLocation): String = ProtectionTextsKt.countryName(location, arg as Locale)

    private fun excluded(app: InstalledApp): Boolean = app.packageName in (arg as AppSettings).excludedPackages
}
