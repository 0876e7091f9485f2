/*
 * Fourteen constants with no fields or behaviour; reordering them changes ordinal values and
 * compareTo results.
 */
package app.dns.filter;

public enum LoginError {
    INVALID_CREDENTIALS,
    SESSION_EXPIRED,
    SUBSCRIPTION_EXPIRED,
    ACCOUNT_DISABLED,
    SERVICE_UNAVAILABLE,
    RATE_LIMITED,
    LOCATION_UNAVAILABLE,
    NETWORK_UNAVAILABLE,
    PERMISSION_REQUIRED,
    PERMISSION_REVOKED,
    ENGINE_UNAVAILABLE,
    ANDROID_SETUP_REQUIRED,
    VERIFICATION_FAILED,
    DNS_UNAVAILABLE;

}
