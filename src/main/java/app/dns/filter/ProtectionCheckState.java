/*
 * Outcome states for each protection check, read by ProtectionStatus2.isProtected.
 */
package app.dns.filter;

public enum ProtectionCheckState {
    CHECKING,
    PROTECTED,
    BLOCKED_SAFELY,
    BLOCKED_BY_ANDROID_LOCKDOWN,
    ACTIVE,
    DISABLED,
    UNAVAILABLE,
    ISSUE
}
