/*
 * Operating system protection status: confirmed on, confirmed off, or unknown.
 */
package app.dns.filter;

public enum OsProtectionState {
    ConfirmedEnabled,
    ConfirmedDisabled,
    Unknown
}
