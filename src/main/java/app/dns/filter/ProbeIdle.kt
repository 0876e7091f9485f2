package app.dns.filter

/** Fastest-server scan state before any scan has run. */
object ProbeIdle : ConnectionResult
