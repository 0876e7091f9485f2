package app.account.sync

import app.dns.filter.DnsVerificationState
import kotlinx.coroutines.flow.first

/**
 * Waits until the DNS filter has settled: applied and its path verified, or failed. Run by
 * DnsFilterManager.awaitReady under its time budget.
 */
internal class ReadinessCheck(private val owner: DnsFilterManager) {
    suspend operator fun invoke() {
        owner.state.first { state ->
            state.phase == DnsVerificationState.Error ||
                (state.phase == DnsVerificationState.Applied && state.pathVerified)
        }
    }
}
