package app.vpn

/** How a connect attempt on a VPN engine ended. */
sealed interface ConnectResult

/** The tunnel is up. */
data object Connected : ConnectResult

/** The engine was not prepared for the plan it was asked to connect. */
data object ConnectNotPrepared : ConnectResult

/** The backend could not be reached, so another location would fail the same way. */
data object ConnectUnavailable : ConnectResult

/** The chosen endpoint did not answer; the location's other endpoint may. */
data object EndpointFailed : ConnectResult

/** Any other failure; [retryable] tells whether the same attempt may succeed later. */
data class ConnectFailed(val retryable: Boolean) : ConnectResult
