/*
 * Tunnel protocol choices: AUTOMATIC, or OpenVPN over UDP or TCP, or WireGuard.
 */
package app.dns.filter;

public enum Protocol {
   AUTOMATIC,
   OPENVPN_UDP,
   OPENVPN_TCP,
   WIREGUARD;
}
