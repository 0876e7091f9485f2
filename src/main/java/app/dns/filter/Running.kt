package app.dns.filter

/**
 * Fastest-server scan state from its start until the first location reports progress
 * (then Testing). The card already shows the testing header and the cancel button.
 */
object Running : ConnectionResult
