package app.dns.filter

/**
 * What the user wants from the VPN right now: [Idle] (also named
 * `domain.ShouldBeDisconnected`) before any request or once disconnected, or [ShouldBeConnected]
 * with its settings. The runtime state holds one of them.
 */
interface ConnectionIntent
