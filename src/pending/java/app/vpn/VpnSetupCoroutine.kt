package app.vpn

import core.AppComponents
import com.velnovel.sornvpn.SornVpnApplication
import com.velnovel.sornvpn.vpn.SornVpnService
import java.io.IOException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * One setup attempt for connectionId; stateHolder is written only on ServiceUnavailable or a setup
 * failure.
 */
internal class VpnSetupCoroutine(
    private val connectionId: Long,
    private val stateHolder: Ref.BooleanRef,
    private val service: SornVpnService,
    private val settings: app.dns.filter.VpnConnectionPlan,
) {
    /**
     * Prepares and verifies the tunnel for [connectionId] and publishes the outcome.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        vpnInfoLog(VpnSetupLogStep.ANDROID_SETUP)
        // Fails early if the backend has not been initialized yet.
        service.backend
        // When the service does not own the session and an API start fails, this attempt fails
        // before any tunnel work.
        if (!service.ownsCurrentSession && !service.startVpnFromApi(allowRepair = true)) {
            if (service.vpnSessionCoordinator.isActive()) {
                AppComponents.connectionManager.exitConnection(connectionId, exitSuccess = false)
            } else {
                // Locked on the manager, like every transitionIfCurrent call here, so the
                // current-check and transition run as one step.
                synchronized(AppComponents.connectionManager) {
                    AppComponents.connectionManager.transitionIfCurrent(connectionId) { VpnState.Failed(false) }
                }
            }
            // Every early exit still stops setup, as the normal end does.
            service.stopAfterSetup()
            return
        }
        // Without stored keys the attempt fails; Failed(true) is used only if an API start
        // succeeds, and ownership is cleared then.
        if (!service.setupTunnelFromStoredKeysIfAvailable(settings)) {
            if (service.startVpnFromApi(allowRepair = true)) {
                service.ownsCurrentSession = false
                synchronized(AppComponents.connectionManager) {
                    AppComponents.connectionManager.transitionIfCurrent(connectionId) {
                        VpnState.Failed(true)
                    }
                }
            } else {
                AppComponents.connectionManager.exitConnection(connectionId, exitSuccess = false)
            }
            service.stopAfterSetup()
            return
        }

        // Compatibility mode doubles the handshake timeout from 45000 to 90000 ms.
        val result = service.connectionManager.runSetup(
            backend = service.backend,
            settings = settings,
            isCurrent = StateCheckLambda(service, connectionId, 0),
            onCompatibilityErrorCleared = StateCheckLambda2(0, settings, service),
            handshakeTimeoutMillis = if (settings.useCompatibilityMode) 90000L else 45000L,
            onMeshPeersVerified = ReconnectAction(service, connectionId, 0),
        )

        result.fold(
            onSuccess = {
                val state = synchronized(AppComponents.connectionManager) {
                    // A stale attempt returns from invoke itself, since fold is inline, so the
                    // final stopAfterSetup is skipped.
                    AppComponents.connectionManager.transitionIfCurrent(connectionId, Action(7))
                }
                if (!state) {
                    return
                }
                val runtimeMode = !service.ownsCurrentSession ||
                    service.backend.canReuse(settings) ||
                    service.startVpnFromApi(allowRepair = false)
                if (!runtimeMode) {
                    // Continuing needs an unowned session, reusable backend settings, or a fresh
                    // API start, tried in that order and only as far as needed.
                    AppComponents.connectionManager.exitConnection(connectionId, exitSuccess = false)
                } else {
                    val verified = service.connectionManager.verifyTunnel(
                        backend = service.backend,
                        settings = settings,
                        isCurrent = StateCheckLambda(service, connectionId, 1),
                        onMeshPeersVerified = ReconnectAction(service, connectionId, 1),
                    )
                    when (verified) {
                        VpnSetupOperation.Established -> {
                            service.onSetupSucceeded()
                            val activity = service.backend
                                .activeSession()
                            // Connected only when a session exists, the manager accepts it for
                            // this connection, and the desired state is still enabled.
                            if (activity != null &&
                                AppComponents.connectionManager.attachSession(connectionId, activity) &&
                                AppComponents.connectionManager.stateFlow.value.desired.isEnabled()
                            ) {
                                // Ownership and settings are recorded before the connected state
                                // is published.
                                service.ownsCurrentSession = true
                                service.persistedVpnSettings = settings
                                service.publishConnectedState()
                                val appSettings = (service.application as SornVpnApplication)
                                    .container.settingsRepository.settings.value
                                val controller = ServiceHolder.holder
                                // The profile is registered under the server id before that same
                                // id is activated.
                                controller.register(service.connectionProfileFor(appSettings), settings.server.id)
                                controller.activate(settings.server.id)
                            } else {
                                // Any missing condition reports the attempt unverified; the API
                                // start runs before the report.
                                AppComponents.connectionManager.reportUnverified(
                                    connectionId,
                                    service.startVpnFromApi(allowRepair = true),
                                )
                            }
                        }
                        VpnSetupOperation.ServiceUnavailable -> {
                            // Tells the caller this attempt ended on an unavailable service.
                            stateHolder.element = true
                            service.publishFailureForConnection(
                                connectionId,
                                ConsumerError(
                                    code = LoginError.SERVICE_UNAVAILABLE,
                                    title = "VPN setup temporarily unavailable",
                                    message = "SORN could not reach VPN setup. Retry when the network is available.",
                                    retryable = true,
                                ),
                            )
                        }
                        VpnSetupOperation.DnsUnavailable -> {
                            // The API start runs before the lock is taken, so it never runs while
                            // holding it.
                            val startVpn = service.startVpnFromApi(allowRepair = true)
                            synchronized(AppComponents.connectionManager) {
                                // Message and detail both follow the DNS mode in the current
                                // status, read under the lock; any mode but Custom uses the SORN
                                // text.
                                AppComponents.connectionManager.failWithError(
                                    connectionId = connectionId,
                                    error = ConsumerError(
                                        code = LoginError.DNS_UNAVAILABLE,
                                        title = "DNS unavailable",
                                        message = if ((AppComponents.connectionManager.stateFlow.value.status as? ConnectedStatus)
                                                ?.dnsSettings?.mode == DnsMode.Custom
                                        ) {
                                            "Custom DNS could not be reached through the VPN. Check your resolvers and retry."
                                        } else {
                                            "SORN DNS could not be reached through the VPN. Retry to restore protection."
                                        },
                                        retryable = true,
                                        detail = if ((AppComponents.connectionManager.stateFlow.value.status as? ConnectedStatus)
                                                ?.dnsSettings?.mode == DnsMode.Custom
                                        ) {
                                            ConsumerErrorDetail.CustomDnsUnavailable
                                        } else {
                                            ConsumerErrorDetail.SornDnsUnavailable
                                        },
                                    ),
                                    desiredAfterExit = startVpn,
                                )
                            }
                        }
                        // Cancellation resets the connection instead of exiting it.
                        VpnSetupOperation.Cancelled -> AppComponents.connectionManager.resetConnection(connectionId)
                        VpnSetupOperation.Failed -> AppComponents.connectionManager.exitConnection(
                            connectionId,
                            exitSuccess = service.startVpnFromApi(allowRepair = true),
                        )
                        // An abandoned attempt changes no connection state.
                        VpnSetupOperation.Abandoned -> {}
                    }
                }
            },
            onFailure = { throwable ->
                val startVpn = service.startVpnFromApi(allowRepair = true)
                stateHolder.element = isDnsTunnelSetupFailure(throwable)
                val error = (throwable as? ConsumerErrorException)?.error
                    ?: if (throwable is IOException) {
                        // An IOException without its own ConsumerError becomes this retryable
                        // network error.
                        ConsumerError(
                            code = LoginError.NETWORK_UNAVAILABLE,
                            title = "Network unavailable",
                            message = "VPN setup could not be retrieved. Check your connection and try again.",
                            retryable = true,
                        )
                    } else {
                        // Any other throwable has no error to show and exits plainly.
                        null
                    }
                if (error != null) {
                    AppComponents.connectionManager.failWithError(
                        connectionId = connectionId,
                        error = error,
                        desiredAfterExit = startVpn,
                    )
                } else {
                    AppComponents.connectionManager.exitConnection(
                        connectionId,
                        exitSuccess = startVpn,
                    )
                }
            },
        )

        // Setup is finished for this connection attempt.
        service.stopAfterSetup()
    }
}
