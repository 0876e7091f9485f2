package app.vpn

import app.dns.filter.AppSettings
import com.velnovel.sornvpn.domain.DnsFilterProfile

/**
 * Settings change for a DNS filter profile loaded from the server: the stored filter choice follows
 * the categories the profile has enabled.
 */
class DnsProfileLoaded(private val profile: DnsFilterProfile) : (AppSettings) -> AppSettings {
    override fun invoke(settings: AppSettings): AppSettings =
        settings.copy(desiredDnsFilters = profile.categories.enabled())
}
