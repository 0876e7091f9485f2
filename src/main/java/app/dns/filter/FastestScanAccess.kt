package app.dns.filter

/**
 * Whether a fastest-server scan may run now. [networkIdentity] is the handle of the physical
 * network the scan uses (null without one); [blocked] is the reason it may not run, or null.
 */
data class FastestScanAccess(
    @JvmField val networkIdentity: Long?,
    @JvmField val blocked: BlockReason?,
)
