/*
 * Maps each listed protection check state to a packed colour for its status text, grouping them
 * into green, amber, red and low-emphasis text; forState forwards to colorFor, so both always
 * return the same colour.
 */
package theme

import app.dns.filter.ProtectionCheckState

/** The colour of a protection check's status text, as a packed Compose colour. */
object StatusColors {
    @JvmStatic
    fun colorFor(state: ProtectionCheckState): Long = when (state) {
        ProtectionCheckState.PROTECTED,
        ProtectionCheckState.BLOCKED_SAFELY,
        ProtectionCheckState.ACTIVE -> Green.bits
        ProtectionCheckState.CHECKING,
        ProtectionCheckState.BLOCKED_BY_ANDROID_LOCKDOWN -> Amber.bits
        ProtectionCheckState.ISSUE -> Red.bits
        ProtectionCheckState.DISABLED,
        ProtectionCheckState.UNAVAILABLE -> TextLow.bits
    }

    @JvmStatic
    fun forState(state: ProtectionCheckState): Long = colorFor(state)
}
