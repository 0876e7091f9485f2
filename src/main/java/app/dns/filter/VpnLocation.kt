package app.dns.filter

/**
 * One server location from `GET locations` (see ApiMappingKt.toDomain). The country code is kept
 * upper case; [protocols] holds only the protocols this app knows.
 */
data class VpnLocation(
    @JvmField val id: String,
    @JvmField val countryCode: String,
    @JvmField val countryName: String,
    @JvmField val city: String,
    @JvmField val availability: LocationAvailability,
    @JvmField val protocols: Set<Protocol>,
)
