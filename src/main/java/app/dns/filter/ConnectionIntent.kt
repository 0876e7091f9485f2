package app.dns.filter

/**
 * What the user wants from the VPN right now: [Idle] before any request, [ShouldBeConnected] with
 * its settings, or `domain.ShouldBeDisconnected`. The runtime state holds one of them.
 */
interface ConnectionIntent
