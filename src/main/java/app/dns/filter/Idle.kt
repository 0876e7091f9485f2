package app.dns.filter

/** The connection intent while the user wants no VPN: nothing is connected or kept connected. */
object Idle : ConnectionIntent
