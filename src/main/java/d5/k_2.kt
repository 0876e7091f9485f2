package d5

import app.dns.filter.DownloadSample
import app.dns.filter.FastestServerMeasurement
import app.dns.filter.VpnLocation

/**
 * Sort orders the shrinker merged into one comparator class, chosen by [kind] (the ones
 * ServerSelector uses; the orders holding a value are SortComparator):
 * - 5: locations, AVAILABLE before BUSY (the fallback anchor when the requested server is absent);
 * - 6: measurements, lowest latency first;
 * - 7: speed test samples (the results card of the speed test), fastest download first.
 */
class k_2(private val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = when (kind) {
        5 -> (a as VpnLocation).availability.compareTo((b as VpnLocation).availability)
        6 -> compareValues((a as FastestServerMeasurement).latencyMs, (b as FastestServerMeasurement).latencyMs)
        7 -> (b as DownloadSample).mbps.compareTo((a as DownloadSample).mbps)
        else -> throw IllegalArgumentException("Unknown comparator kind $kind")
    }
}
