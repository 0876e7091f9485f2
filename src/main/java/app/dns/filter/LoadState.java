/*
 * Four load phases; PublicIpStatus accepts a non-null value only together with AVAILABLE.
 */
package app.dns.filter;

public enum LoadState {
    IDLE,
    LOADING,
    AVAILABLE,
    UNAVAILABLE;

}
