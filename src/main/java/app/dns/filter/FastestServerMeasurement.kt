package app.dns.filter

/**
 * Result of probing one location for the fastest-server scan: TCP connects to its OpenVPN
 * endpoint. [latencyMs] is the average of the successful connects, or null when none succeeded.
 * [configurationUnavailable] is set when no configuration could be fetched for the location, so it
 * was never probed.
 */
data class FastestServerMeasurement(
    @JvmField val locationId: String,
    @JvmField val measuredAt: Long,
    @JvmField val latencyMs: Long?,
    @JvmField val attemptCount: Int,
    @JvmField val successfulAttempts: Int,
    @JvmField val configurationUnavailable: Boolean,
)
