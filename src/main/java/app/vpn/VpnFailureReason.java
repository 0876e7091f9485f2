/*
 * Reasons a VPN connection can fail: control plane, location or configuration.
 */
package app.vpn;

public enum VpnFailureReason
{
    CONTROL_PLANE_UNAVAILABLE, 
    LOCATION_UNAVAILABLE, 
    CONFIGURATION_INVALID;
}
