/*
 * Three states; expiryStatus treats EXPIRED as expired regardless of the expiry date.
 */
package app.dns.filter;

public enum SubscriptionStatus {
    ACTIVE,
    EXPIRED,
    DISABLED;

}
