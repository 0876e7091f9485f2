package app.ui.list

import app.dns.filter.InstalledApp
import app.dns.filter.VpnLocation

/**
 * The key and content-type lambdas that the location lists pass to LazyListScope.items
 * (LazyListBuilder, DownloadListContent). Odd kinds (1, 3, 5) give the location id at an index as
 * the item key, kind 7 the package name of the installed app there (the app-exception list); even
 * kinds (2, 4, 6, 8), made with the second constructor, give no content type.
 */
class LocationStatusCache(private val kind: Int, private val locations: List<*>) : (Int) -> Any? {

    constructor(locations: List<*>, kind: Int, @Suppress("UNUSED_PARAMETER") unused: Boolean) : this(kind, locations)

    override fun invoke(index: Int): Any? = when {
        kind % 2 == 0 -> null
        kind == 7 -> (locations[index] as InstalledApp).packageName
        else -> (locations[index] as VpnLocation).id
    }
}
