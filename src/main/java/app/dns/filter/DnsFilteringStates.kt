package app.dns.filter

import com.velnovel.sornvpn.domain.DnsFilterProfile

/** Kotlin's copy() for the Java state class: every value not given is kept. */
fun DnsFilteringState.copy(
    phase: DnsVerificationState = this.phase,
    applied: DnsFilterProfile? = this.applied,
    pathVerified: Boolean = this.pathVerified,
    message: String? = this.message,
): DnsFilteringState = DnsFilteringState(phase, applied, pathVerified, message)
