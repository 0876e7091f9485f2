/*
 * Two transport choices, UDP and TCP, with no fields or behaviour.
 */
package app.dns.filter;

public enum TransportProtocol {
    UDP,
    TCP;

}
