/*
 * Kinds of connection failure: unexpected disconnect, authentication, transport and TUN errors.
 */
package app.vpn;

public enum FailureKind { UNEXPECTED_DISCONNECT, AUTH_FAILED, TRANSPORT_ERROR, TUN_ERROR }
