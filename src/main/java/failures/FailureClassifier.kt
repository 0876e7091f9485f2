package failures

import app.dns.filter.LoginError
import app.dns.filter.SafeErrorException
import app.vpn.VpnFailureReason
import java.io.IOException

/**
 * Sorts a failed tunnel preparation by what failed: the backend (which would fail every other
 * location too), the chosen location, or the configuration it returned.
 */
fun classifyFailure(error: Throwable?): VpnFailureReason = when {
    error is SafeErrorException && error.safeError.kind == LoginError.LOCATION_UNAVAILABLE ->
        VpnFailureReason.LOCATION_UNAVAILABLE
    // Any other error the backend reported, or no answer from it at all.
    error is SafeErrorException || error is IOException -> VpnFailureReason.CONTROL_PLANE_UNAVAILABLE
    else -> VpnFailureReason.CONFIGURATION_INVALID
}
