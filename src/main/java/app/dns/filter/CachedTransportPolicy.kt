package app.dns.filter

/** A transport policy with the time it was fetched, as kept in memory and in the cache store. */
data class CachedTransportPolicy(
    @JvmField val policy: TransportPolicy,
    @JvmField val fetchedAtMillis: Long,
)
