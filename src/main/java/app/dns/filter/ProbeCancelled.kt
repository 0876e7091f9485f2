package app.dns.filter

/** Fastest-server scan state after the running scan was cancelled. */
object ProbeCancelled : ConnectionResult
