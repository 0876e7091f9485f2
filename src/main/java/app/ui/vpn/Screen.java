/*
 * Eight screen states, from login and session restore through settings to multihop entry.
 */
package app.ui.vpn;

public enum Screen {
    LOGIN,
    RESTORING_SESSION,
    HOME,
    LOCATIONS,
    SETTINGS,
    ROTATION_LOCATIONS,
    SPLIT_TUNNELING,
    MULTIHOP_ENTRY
}
