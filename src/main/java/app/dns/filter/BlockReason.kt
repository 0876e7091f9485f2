package app.dns.filter

/**
 * Why the fastest-server scan cannot run or stopped. The fastest card picks its message by
 * ordinal, so the order matters.
 */
enum class BlockReason {
    /** A VPN (this one or another app's) is connected or connecting. */
    VPN_ACTIVE,
    /** Android's always-on VPN lockdown blocks traffic outside the VPN. */
    LOCKDOWN,
    /** Android's lockdown setting could not be read. */
    PROTECTION_UNKNOWN,
    NO_NETWORK,
    /** The network changed during the scan, so its measurements are stale. */
    NETWORK_CHANGED,
    /** The connection details could not be loaded from the backend. */
    CONTROL_PLANE,
    /** A scan was started too recently; the card shows the seconds left. */
    COOLDOWN,
    /** No location can be tested with the current settings. */
    NO_CANDIDATES,
    TIMED_OUT,
}
