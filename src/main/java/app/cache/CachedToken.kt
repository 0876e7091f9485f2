package app.cache

import java.time.Instant

/**
 * The DNS filter token from the last profile response, with the time it stops being accepted.
 * DnsFilterManager compares tokens by identity to notice a renewal during a query.
 */
class CachedToken(
    val tag: String,
    val expiresAt: Instant,
)
