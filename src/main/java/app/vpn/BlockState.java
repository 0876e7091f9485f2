/*
 * Declares five blocking states as enum constants, in a fixed ordinal order.
 */
package app.vpn;

public enum BlockState {
    DUAL_STACK,
    IPV4_ONLY_SAFE_BLOCK,
    BLOCKED_SAFELY,
    LOCKDOWN_BLOCKED,
    UNSAFE
}
