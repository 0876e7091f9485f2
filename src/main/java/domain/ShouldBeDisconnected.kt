package domain

import app.dns.filter.ConnectionIntent

/**
 * The connection intent once the user (or a revoked VPN permission) asked to stay disconnected:
 * the service does not reconnect while it is the current intent.
 */
data object ShouldBeDisconnected : ConnectionIntent
