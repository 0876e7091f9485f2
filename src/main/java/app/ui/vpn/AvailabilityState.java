/*
 * Four states: a check in progress, unavailable, on or off.
 */
package app.ui.vpn;

public enum AvailabilityState {
    CHECKING,
    UNAVAILABLE,
    ON,
    OFF
}
