package app.dns.filter

/**
 * State of the fastest-server scan: ProbeIdle, Testing (progress), Completed, Failed or
 * ProbeCancelled.
 */
interface ConnectionResult
