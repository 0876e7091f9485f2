/*
 * Lifecycle phases of the VPN connection. ConnectionSnapshot treats CONNECTED, PROTECTION_ISSUE
 * and ERROR specially when it derives protection status.
 */
package app.dns.filter;

public enum ConnectionPhase {
   DISCONNECTED,
   AUTHENTICATING,
   PREPARING,
   WAITING_FOR_PERMISSION,
   CONNECTING,
   CONNECTED,
   SWITCHING,
   WAITING_FOR_NETWORK,
   RECONNECTING,
   DISCONNECTING,
   PROTECTION_ISSUE,
   ERROR;
}
