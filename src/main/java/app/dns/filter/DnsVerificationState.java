/*
 * Four states for DNS verification: Unavailable, Pending, Applied and Error.
 */
package app.dns.filter;

public enum DnsVerificationState {
   Unavailable,
   Pending,
   Applied,
   Error;
}
