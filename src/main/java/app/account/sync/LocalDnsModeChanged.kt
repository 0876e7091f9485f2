package app.account.sync

import app.dns.filter.AppSettings
import app.dns.filter.DnsFilterCategory

/**
 * Settings change once the DNS-profile API applied [applied] for the dirty categories [sent],
 * read from the settings [requested]: the stored choice becomes the applied set and nothing is
 * dirty any more. When the user changed the filters while the request ran (desired or dirty
 * set no longer as read), the settings are left as they are for the next sync. The same rule
 * as LazyListBuilder's settings update (kind 0).
 */
internal class LocalDnsModeChanged(
    private val requested: AppSettings,
    private val sent: Set<DnsFilterCategory>,
    private val applied: Set<DnsFilterCategory>,
) : (AppSettings) -> AppSettings {
    override fun invoke(settings: AppSettings): AppSettings =
        if (settings.desiredDnsFilters == requested.desiredDnsFilters && settings.dirtyDnsFilters == sent) {
            settings.copy(desiredDnsFilters = applied, dirtyDnsFilters = emptySet())
        } else {
            settings
        }
}
