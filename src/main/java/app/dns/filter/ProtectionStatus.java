/*
 * The values ConnectionSnapshot.protectionStatus returns: HIDDEN for a ready tunnel, otherwise
 * CHECKING or PROTECTION_ISSUE.
 */
package app.dns.filter;

public enum ProtectionStatus {
   HIDDEN,
   CHECKING,
   PROTECTION_ISSUE;
}
