/*
 * Runs one VPN connection attempt for connectionId and records its outcome in the shared
 * AppComponents.connectionManager. Control passes two gates first: the device must be able to
 * switch, and the plan's mode must be allowed. It then runs VpnSetupSteps.runSetup, an applyUpdate
 * whose Boolean result must be true, and a runtime check before verifyTunnel, whose six outcomes
 * each map to a manager call or to nothing. The service's connectedFlag and pendingPlan are shared
 * state: they are set before markConnected and restored if the connection is not accepted.
 * stateHolder is set to true when the setup service is unavailable, and to the control-plane
 * classification when setup throws.
 */
package app.vpn

import core.AppComponents
import app.dns.filter.ConnectionStep
import app.dns.filter.ConsumerError
import app.dns.filter.ConsumerErrorDetail
import app.dns.filter.DnsPolicyMode
import app.dns.filter.LoginError
import app.dns.filter.SafeErrorException
import app.dns.filter.ShouldBeConnected
import failures.classifyFailure
import com.velnovel.sornvpn.SornVpnApplication
import com.velnovel.sornvpn.vpn.SornVpnService
import java.io.IOException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import android.util.Log

/**
 * One instance handles one attempt: connectionId is the generation passed to every manager call,
 * and settings is the plan that both setup and verification run against.
 */
internal class VpnSetupCoroutine(
    private val connectionId: Long,
    private val stateHolder: Ref.BooleanRef,
    private val service: SornVpnService,
    private val settings: app.dns.filter.VpnConnectionPlan,
) {
    /** The prepare and connect steps of this attempt. */
    private val steps = VpnSetupSteps()

    /**
     * Prepares and verifies the tunnel for [connectionId] and publishes the outcome.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // Logged before any check, so the step is recorded even when an early gate ends the
        // attempt.
        vpnInfoLog(ConnectionStep.ANDROID_SETUP)
        // Fails early if the backend has not been initialized yet.
        service.backend
        // Stops early only when the service is not already connected and cannot switch after a
        // network refresh; an already connected service skips this gate.
        if (!service.connectedFlag && !service.isSwitchable(refreshNetworks = true)) {
            // With the blocking guard active, traffic is held, so the state becomes a protection
            // issue; otherwise connectFailed(false) chooses between reconnecting and a protection
            // issue.
            if (service.blockingGuard.isActive()) {
                AppComponents.connectionManager.markProtectionIssue(connectionId, trafficBlocked = false)
            } else {
                // The read-modify-write through applyUpdate holds the manager's own lock, the same
                // lock the other synchronized updates in this method take.
                synchronized(AppComponents.connectionManager) {
                    AppComponents.connectionManager.applyUpdate(connectionId) { it.connectFailed(false) }
                }
            }
            // The notification is refreshed before returning, because this path never reaches the
            // refresh at the end of invoke.
            service.updateNotification()
            return
        }
        // A plan whose mode is not allowed ends the attempt; if the device can switch, the user
        // must finish Android setup, otherwise it is a plain protection issue.
        if (!service.modeAllowed(settings)) {
            if (service.isSwitchable(refreshNetworks = true)) {
                // The flag is cleared so that later gates treat the service as not connected until
                // setup is done.
                service.connectedFlag = false
                synchronized(AppComponents.connectionManager) {
                    AppComponents.connectionManager.applyUpdate(connectionId) {
                        it.setupRequired(true)
                    }
                }
            } else {
                AppComponents.connectionManager.markProtectionIssue(connectionId, trafficBlocked = false)
            }
            service.updateNotification()
            return
        }

        // The handshake wait doubles from 45000 ms to 90000 ms when multi-hop is enabled. The
        // state check and reconnect action carry index 0 here and 1 in verifyTunnel below.
        val result = steps.runSetup(
            backend = service.backend,
            settings = settings,
            isCurrent = VpnStateCheck(service, connectionId, 0),
            onCompatibilityErrorCleared = null,
            handshakeTimeoutMillis = if (settings.multiHopEnabled) 90000L else 45000L,
            onMeshPeersVerified = ReconnectAction(service, connectionId, 0),
        )

        // Success continues to tunnel verification; a thrown error is turned into a failure or a
        // protection issue in onFailure.
        result.fold(
            onSuccess = {
                val state = synchronized(AppComponents.connectionManager) {
                    // The Boolean returned by this update decides whether verification runs at
                    // all.
                    AppComponents.connectionManager.applyUpdate(connectionId, MappingLambda(7))
                }
                if (!state) {
                    // fold is inline, so this return leaves invoke itself, and the notification
                    // refresh at the end does not run on this path.
                    return
                }
                val runtimeMode = !service.connectedFlag ||
                    service.backend.isRunning(settings) ||
                    service.isSwitchable(refreshNetworks = false)
                if (!runtimeMode) {
                    // runtimeMode is false only when connectedFlag is set, the backend is not
                    // running this plan, and the device cannot switch; in that case verification
                    // is skipped.
                    AppComponents.connectionManager.markProtectionIssue(connectionId, trafficBlocked = false)
                } else {
                    // Verification uses the same backend and plan as runSetup; each of its
                    // outcomes is handled by a branch of the when below.
                    val verified = steps.verifyTunnel(
                        backend = service.backend,
                        settings = settings,
                        isCurrent = VpnStateCheck(service, connectionId, 1),
                        onMeshPeersVerified = ReconnectAction(service, connectionId, 1),
                    )
                    when (verified) {
                        VpnSetupOperation.Established -> {
                            // Connectivity state is refreshed before the backend's current session
                            // is read.
                            service.updateConnectivityState()
                            val activity = service.backend
                                .currentSession()
                            // The previous flag and plan are kept so the else branch can restore
                            // them if the connection is not accepted.
                            val previousFlag = service.connectedFlag
                            val previousPlan = service.pendingPlan
                            // Connected only when a session exists, the manager accepts it for
                            // this connection, and the desired state is still enabled.
                            // Ownership and settings are recorded before the connected state
                            // is published.
                            if (activity != null &&
                                run {
                                    service.connectedFlag = true
                                    service.pendingPlan = settings
                                    // The run block's value is markConnected's result. Because &&
                                    // short-circuits, a null session leaves both fields untouched,
                                    // and a false result skips the ShouldBeConnected check.
                                    AppComponents.connectionManager.markConnected(connectionId, activity)
                                } &&
                                AppComponents.connectionManager.scope.value.intent is ShouldBeConnected
                            ) {
                                // The guard is released only after the manager has accepted the
                                // session and the intent is still to be connected.
                                service.releaseGuard()
                                // App settings are read from the application's graph at this
                                // moment, to build the rotation request for this plan's location.
                                val appSettings = (service.application as SornVpnApplication)
                                    .graph.settings.state.value
                                val controller = ServiceHolder.holder
                                // The state is applied before the location is selected, and both
                                // use settings.location.id.
                                controller.applyState(rotationRequest(appSettings), settings.location.id)
                                controller.selectLocation(settings.location.id)
                            } else {
                                // Rollback: the flag and plan go back to their snapshot, and a
                                // fresh switchability check decides whether traffic is reported as
                                // blocked.
                                service.connectedFlag = previousFlag
                                service.pendingPlan = previousPlan
                                AppComponents.connectionManager.markProtectionIssue(
                                    connectionId,
                                    service.isSwitchable(refreshNetworks = true),
                                )
                            }
                        }
                        VpnSetupOperation.ServiceUnavailable -> {
                            // Marks the failure for the holder before the retryable error is
                            // published.
                            stateHolder.element = true
                            service.failConnection(
                                connectionId,
                                consumerError(
                                    kind = LoginError.SERVICE_UNAVAILABLE,
                                    title = "VPN setup temporarily unavailable",
                                    message = "SORN could not reach VPN setup. Retry when the network is available.",
                                    retryable = true,
                                ),
                            )
                        }
                        VpnSetupOperation.DnsUnavailable -> {
                            // Read before taking the lock, so the network refresh runs outside the
                            // synchronized block.
                            val startVpn = service.isSwitchable(refreshNetworks = true)
                            synchronized(AppComponents.connectionManager) {
                                // The intent is read twice, once for the message and once for the
                                // detail; both pick the custom-DNS variant only when the intent is
                                // ShouldBeConnected with DnsPolicyMode.Custom.
                                AppComponents.connectionManager.markFailed(
                                    generation = connectionId,
                                    error = consumerError(
                                        kind = LoginError.DNS_UNAVAILABLE,
                                        title = "DNS unavailable",
                                        message = if ((AppComponents.connectionManager.scope.value.intent as? ShouldBeConnected)
                                                ?.dnsPolicy?.mode == DnsPolicyMode.Custom
                                        ) {
                                            "Custom DNS could not be reached through the VPN. Check your resolvers and retry."
                                        } else {
                                            "SORN DNS could not be reached through the VPN. Retry to restore protection."
                                        },
                                        retryable = true,
                                        detail = if ((AppComponents.connectionManager.scope.value.intent as? ShouldBeConnected)
                                                ?.dnsPolicy?.mode == DnsPolicyMode.Custom
                                        ) {
                                            // For example, an intent with a Custom DNS policy
                                            // gives CustomDnsUnavailable, while a different mode,
                                            // a null policy, or an intent that is not
                                            // ShouldBeConnected gives SornDnsUnavailable.
                                            ConsumerErrorDetail.CustomDnsUnavailable
                                        } else {
                                            ConsumerErrorDetail.SornDnsUnavailable
                                        },
                                    ),
                                    guardActive = startVpn,
                                )
                            }
                        }
                        // A cancelled verification resets the connection instead of reporting an
                        // error.
                        VpnSetupOperation.Cancelled -> AppComponents.connectionManager.resetConnection(connectionId)
                        // Whether traffic is blocked comes from a fresh switchability check with
                        // networks refreshed.
                        VpnSetupOperation.Failed -> AppComponents.connectionManager.markProtectionIssue(
                            connectionId,
                            trafficBlocked = service.isSwitchable(refreshNetworks = true),
                        )
                        // Nothing is recorded in the manager; only the notification refresh below
                        // runs.
                        VpnSetupOperation.Abandoned -> {}
                    }
                }
            },
            onFailure = { throwable ->
                val startVpn = service.isSwitchable(refreshNetworks = true)
                stateHolder.element = isControlPlaneFailure(throwable)
                val error = (throwable as? SafeErrorException)?.safeError
                    ?: if (throwable is IOException) {
                        // A SafeErrorException supplies its own error first; only other
                        // IOExceptions become this retryable network error.
                        consumerError(
                            kind = LoginError.NETWORK_UNAVAILABLE,
                            title = "Network unavailable",
                            message = "VPN setup could not be retrieved. Check your connection and try again.",
                            retryable = true,
                        )
                    } else {
                        // Any other throwable has no consumer error and is reported as a
                        // protection issue below.
                        null
                    }
                if (error != null) {
                    // guardActive is the switchability read at the start of onFailure, before
                    // stateHolder was written.
                    AppComponents.connectionManager.markFailed(
                        generation = connectionId,
                        error = error,
                        guardActive = startVpn,
                    )
                } else {
                    // Without a consumer error, the blocked-traffic flag is the same switchability
                    // value passed as guardActive above.
                    AppComponents.connectionManager.markProtectionIssue(
                        connectionId,
                        trafficBlocked = startVpn,
                    )
                }
            },
        )

        // Setup is finished for this connection attempt.
        service.updateNotification()
    }
}

/** Logs that the setup reached [step]. */
internal fun vpnInfoLog(step: ConnectionStep) {
    // Only the step's enum name is logged, under the SornVpnSetup tag.
    Log.i("SornVpnSetup", "setup step ${step.name}")
}

/**
 * The attempt failed: RECONNECTING when the plan reconnects by itself, else PROTECTION_ISSUE
 * ([trafficBlocked]: the blocking guard holds traffic).
 */
private fun VpnRuntimeState.connectFailed(trafficBlocked: Boolean) = StateCopyLambda(0, trafficBlocked).invoke(this)

/**
 * The plan's protection mode needs Android setup first (always-on, lockdown): PROTECTION_ISSUE with
 * ANDROID_SETUP_REQUIRED ([trafficBlocked]: the blocking guard holds traffic).
 */
private fun VpnRuntimeState.setupRequired(trafficBlocked: Boolean) = StateCopyLambda(1, trafficBlocked).invoke(this)

/** A ConsumerError with named fields (the class is plain Java). */
private fun consumerError(
    kind: LoginError,
    title: String,
    message: String,
    retryable: Boolean,
    detail: ConsumerErrorDetail = ConsumerErrorDetail.Generic,
) = ConsumerError(kind, title, message, retryable, detail)

/** Whether [error] means the control plane (the configuration API) could not be reached. */
private fun isControlPlaneFailure(error: Throwable) = classifyFailure(error) == VpnFailureReason.CONTROL_PLANE_UNAVAILABLE
