/*
 * Restores a saved session by checking connectivity, with up to three attempts of at most 12
 * seconds each. A completed check resets the login and restore state and routes to HOME or LOGIN;
 * on success it also triggers auto-connect. Errors other than network or service unavailability go
 * straight to LOGIN with the error. Those two kinds are retried after 500 ms, then 1500 ms, and
 * the third failure is stored in the restore state.
 */
package app.ui.vpn

import app.dns.filter.ConsumerError
import app.dns.filter.LoginError
import app.dns.filter.SafeErrorException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout

private class SessionRecoveryJob(
    private val viewModel: VpnViewModel,
) {
    /**
     * The retry branch below compares with a literal 2, so changing this count also means changing
     * that check.
     */
    private val maxAttempts = 3

    suspend fun invoke(scope: CoroutineScope){
        var attempt = 0
        while (attempt < maxAttempts) {
            try {
                val ok = withTimeout(12_000) { viewModel.dependencies.auth.checkConnectivity() }
                viewModel.screenState.value = if (ok) Screen.HOME else Screen.LOGIN
                viewModel.loginState.value = LoginUiState()
                viewModel.sessionRestoreState.value = SessionRestoreUiState()
                if (ok) {
                    viewModel.tryAutoConnect()
                }
                return
            } catch (failure: Throwable) {
                // A timeout counts as a failed attempt; any other cancellation propagates.
                if (failure is CancellationException && failure !is TimeoutCancellationException) {
                    throw failure
                }
                // Failures that are not SafeErrorException, including timeouts, become a
                // SERVICE_UNAVAILABLE error and so take the retry path.
                val recovered = (failure as? SafeErrorException)?.safeError ?: ConsumerError(
                    LoginError.SERVICE_UNAVAILABLE,
                    "Unable to reach SORN",
                    "Session recovery timed out or SORN could not be reached. Check your network and Android VPN selection, then retry. Your saved login is kept.",
                    true,
                )
                if (recovered.kind !in setOf(LoginError.NETWORK_UNAVAILABLE, LoginError.SERVICE_UNAVAILABLE)) {
                    viewModel.screenState.value = Screen.LOGIN
                    viewModel.loginState.value = LoginUiState(error = recovered)
                    viewModel.sessionRestoreState.value = SessionRestoreUiState()
                    return
                }
                // Connectivity failures are retried with a growing delay; the last one is reported.
                if (attempt < 2) {
                    delay(if (attempt == 0) 500L else 1500L)
                } else {
                    // Set on attempt 2, after which the loop ends without changing the screen.
                    viewModel.sessionRestoreState.value = SessionRestoreUiState(inProgress = false, error = recovered)
                }
            }
            attempt++
        }
    }
}
