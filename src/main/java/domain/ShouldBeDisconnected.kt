package domain

/**
 * The connection intent once the user (or a revoked VPN permission) asked to stay disconnected:
 * the service does not reconnect while it is the current intent. It is the one "not connected"
 * intent, [app.dns.filter.Idle], which the runtime state also starts with.
 */
typealias ShouldBeDisconnected = app.dns.filter.Idle
