/*
 * Seven VPN issue kinds; the constants carry no data or behavior.
 */
package app.ui.vpn;

public enum VpnIssueType {
    TUNNEL,
    IPV4,
    IPV6,
    DNS,
    RUNTIME,
    ENCRYPTION,
    ROUTE;
}
