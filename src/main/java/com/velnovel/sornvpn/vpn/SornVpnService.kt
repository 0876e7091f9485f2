/*
 * Runs the device VPN as an Android service. onCreate builds the backend engine and its
 * collaborators, start commands drive connect, disconnect, post-update restore and rotation retry,
 * and all connection state lives in the shared VpnStateHolder.state store. Each change to that
 * state is keyed by a generation number, and work started for one generation checks that the store
 * still holds it before writing, so stale coroutines drop out. While reconnecting or switching,
 * isSwitchable puts up a blocking interface that captures traffic, and releaseGuard takes it down.
 * Teardown always goes through scheduleTeardown, which cancels the pending jobs and launches one
 * TeardownTask that is handed the previous teardown job. rotateLocation tries untried locations
 * one by one until one connects or the attempts run out.
 */
package com.velnovel.sornvpn.vpn

import app.notification.NotificationApi
import app.dns.filter.AndroidProtectionStatus
import app.dns.filter.AppSettings
import app.dns.filter.ConsumerError
import app.dns.filter.ConnectionPhase
import app.dns.filter.ConnectionSnapshot
import app.dns.filter.ConnectionStep
import app.dns.filter.LoginError
import domain.DesiredState
import app.dns.filter.LocationAvailability
import app.dns.filter.ShouldBeConnected
import domain.ShouldBeDisconnected
import app.dns.filter.SplitTunnelPolicy
import domain.StatusStamp
import app.dns.filter.VpnConnectionPlan
import failures.classifyFailure
import app.network.NetworkUtils.resolvePolicy
import notifications.CachedToken
import app.util2.SharedHelpers.isProtectionSatisfied
import app.util2.SharedHelpers.buildStatusLabel
import app.vpn.CompositeVpnEngine
import vpncore.BackendShutdownTask
import app.vpn.GenerationStateLogger
import vpncore.ConnectFinishedTask
import app.vpn.ConnectFailed
import app.vpn.ConnectUnavailable
import app.vpn.Connected
import app.vpn.TunnelController
import vpncore.DeferredStopTask
import app.vpn.VpnFailureReason
import app.vpn.VpnRuntimeState
import app.vpn.RotationStatus
import app.dns.filter.ConnectionIntent
import app.dns.filter.VpnLocation
import app.vpn.ResourceLoader
import app.vpn.VpnConnectionManager
import app.vpn.MappingLambda
import app.vpn.VpnUiLambda
import app.vpn.NetworkSelector
import app.vpn.VpnServiceProvider
import app.vpn.SocketGuard
import app.vpn.VpnServiceTask
import app.vpn.ServiceLambda
import app.vpn.ServiceStartWorker
import app.vpn.WireGuardTunnel
import app.vpn.SessionHelper
import vpncore.ServiceWatchTask
import vpncore.TeardownTask
import app.vpn.VpnConnectionManager2
import app.vpn.TunnelSession2
import app.vpn.VpnBinder
import app.vpn.VpnConnectCoroutine
import app.vpn.VpnRecoveryTask
import app.vpn.vpnStartCoroutine2
import app.vpn.VpnStartCoroutine
import app.vpn.VpnTimeoutCoroutine
import app.vpn.ServiceConfig
import app.vpn.VpnStateHolder
import app.vpn.ServiceHolder

import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

import android.app.NotificationManager
import android.content.Intent
import android.content.pm.ServiceInfo
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.VpnService
import android.os.Build
import android.os.IBinder
import android.provider.Settings

import com.velnovel.sornvpn.SornVpnApplication

class SornVpnService : VpnService() {
    @JvmField
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    val auxiliaryStore = TunnelController(1)
    /**
     * Set in onCreate. onConfigurationChanged checks isInitialized before using it, because it can
     * be called before this is set.
     */
    lateinit var notifications: CachedToken
    lateinit var backend: CompositeVpnEngine
    lateinit var blockingGuard: TunnelSession2
    lateinit var networkMonitor: NetworkSelector
    /**
     * The latest TeardownTask job. isSwitchable refuses to build a guard until it has completed,
     * and CONNECT passes it to the timeout coroutine.
     */
    @Volatile var monitorJob: Job? = null
    /**
     * The VpnTimeoutCoroutine launched after CONNECT. A new CONNECT and scheduleTeardown both
     * cancel it.
     */
    var prepareJob: Job? = null
    /**
     * The DeferredStopTask launched by completeTeardown. CONNECT cancels it first so a pending
     * stop cannot undo the new connection.
     */
    var restartJob: Job? = null
    /**
     * The VpnConnectCoroutine from startTunnelLocked. Each new call cancels and replaces it.
     */
    @Volatile var startJob: Job? = null
    /**
     * Launched by startRecovery and onSwitchingComplete. startRecovery does nothing while this is
     * still active.
     */
    @Volatile var protectionJob: Job? = null
    /**
     * The post-update restore coroutine. restoreVpnService does nothing while it is active.
     */
    var recoveryJob: Job? = null
    /**
     * At most one setup watcher at a time, launched from refreshAndroidSetup.
     */
    var setupJob: Job? = null
    @JvmField
    @Volatile var reconnectJob: Job? = null
    /**
     * The latest id from onStartCommand. It is the default for fail, is captured by
     * scheduleTeardown, and is passed to stopSelfResult, which only stops the service if no newer
     * start has arrived.
     */
    var startId = 0

    @JvmField
    @Volatile var underlyingNetworks: List<Network> = emptyList()
    /**
     * Returned only for the BIND_LOCAL action. Other binds fall through to VpnService's default.
     */
    val binder = VpnBinder(this)
    /**
     * True after startForeground succeeded, false again after stopForegroundIfNeeded.
     * updateNotification posts only while it is true.
     */
    var foregroundStarted = false
    /**
     * When set, resetState leaves the blocking guard up, and protectionStatus skips its check of
     * whether the guard is active. isSwitchable, stopTunnel, onRevoke and onDestroy clear it.
     */
    @Volatile var keepGuard = false
    /**
     * Set after a rotation connects. Cleared by stopTunnel, onRevoke, onDestroy and the
     * permission-failure paths.
     */
    var connectedFlag = false
    /**
     * Set at the start of onDestroy. From then on, completeTeardown and stopSelfIfBlocked leave
     * the service alone.
     */
    @Volatile var stopping = false
    /**
     * True only while rotateLocation checks the backend and guard and calls beginSwitch on its
     * first switch. A finally block resets it.
     */
    @Volatile var recovering = false
    /**
     * The last plan that connected through rotation. rotateLocation uses it before the store's
     * plan, ROTATION_RETRY requires it, and stopTunnel clears it.
     */
    @Volatile var pendingPlan: VpnConnectionPlan? = null

    override fun onBind(intent: Intent?): IBinder? =
        if (intent?.action == "com.velnovel.sornvpn.action.BIND_LOCAL") binder else super.onBind(intent)

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Configuration changes can arrive before onCreate has assigned notifications. The check
        // avoids an UninitializedPropertyAccessException.
        if (::notifications.isInitialized) {
            notifications.refreshChannel()
            updateNotification()
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Clears rotation state left in the process-wide holder, so a new instance never resumes
        // an old rotation.
        ServiceHolder.holder.reset()
        val notifications = CachedToken(this)
        notifications.refreshChannel()
        this.notifications = notifications
        blockingGuard = TunnelSession2(this, VpnServiceProvider(this, 10))
        val repo = (application as SornVpnApplication).graph
        val support = SessionHelper(this)
        val planUpdates = VpnServiceTask(support, repo, this)
        scope.launch(block = ServiceWatchTask(repo.dnsFiltering, this, 2))
        val posture = VpnServiceProvider(this, 0)
        // The two connection managers share the posture provider and planUpdates. Both receive
        // ::modeAllowed, which tells whether a plan's protection preference is met by the current
        // Android status.
        val managed = VpnConnectionManager(
            repo.tunnelMaterial,
            repo.publicIp,
            ServiceLambda(1, repo, this),
            VpnServiceProvider(this, 2),
            ConnectFinishedTask(this),
            posture,
            SocketGuard(this, 1),
            planUpdates,
            ::modeAllowed,
        )
        val tunnel = VpnConnectionManager2(
            this,
            repo.tunnelMaterial,
            repo.publicIp,
            VpnServiceProvider(this, 3),
            posture,
            VpnServiceProvider(this, 4),
            VpnServiceProvider(this, 5),
            VpnServiceProvider(this, 6),
            planUpdates,
            ::modeAllowed,
        )
        val wireGuard = ServiceConfig(
            this,
            repo,
            VpnServiceProvider(this, 7),
            VpnServiceProvider(this, 11),
            VpnServiceProvider(this, 12),
            VpnServiceProvider(this, 13),
        )
        // The backend combines both managers and the WireGuard config. rotateLocation,
        // failConnection and isSwitchable then use it to prepare, connect, stop and report
        // exclusions.
        backend = CompositeVpnEngine(
            managed,
            tunnel,
            VpnServiceProvider(this, 14),
            SocketGuard(this, 2),
            wireGuard,
            ResourceLoader(1, repo),
        )
        val guardCallback = SocketGuard(this, 0)
        val statusCallback = VpnServiceProvider(this, 1)
        // The hooks are static and shared, so they are written under the INSTANCE lock. onDestroy
        // clears them only if they still point to this instance, so an old instance being
        // destroyed never unhooks a newer one.
        synchronized(WireGuardTunnel.INSTANCE) {
            WireGuardTunnel.activeService = this
            WireGuardTunnel.controlFactory = guardCallback
            WireGuardTunnel.controlSupplier = statusCallback
            WireGuardTunnel.networkReady = false
        }
        // Publishes the Android always-on and lockdown status before any coroutine reads it.
        updateConnectivityState()
        val manager: ConnectivityManager = getSystemService(ConnectivityManager::class.java)!!
        networkMonitor = NetworkSelector(manager, VpnUiLambda(0, this))
        VpnStateHolder.state.markConnecting(false, false)
        val monitor = networkMonitor
        // The started flag prevents registering the callback twice, and onDestroy unregisters only
        // when it is set. The request asks for internet-capable non-VPN networks, so this
        // service's own tunnel is never a candidate.
        if (!monitor.started) {
            monitor.started = true
            val request = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)
                .build()
            monitor.connectivityManager.registerNetworkCallback(request, monitor.callback)
        }
        scope.launch(block = ServiceWatchTask(repo, this, 1))
        scope.launch(block = ServiceStartWorker(this, 0))
        scope.launch(block = VpnServiceTask(this, repo, 0))
        scope.launch(block = VpnServiceTask(this, support, 1))
        scope.launch(block = ServiceStartWorker(this, 1))
    }

    override fun onDestroy() {
        // hadForeground ends up false only if there was no foreground notification, no kept guard
        // and no active blocking guard. In that case a wanted connection is not marked stopped.
        var hadForeground = true
        stopping = true
        if (!foregroundStarted && !keepGuard) {
            if (!blockingGuard.isActive()) hadForeground = false
        }
        keepGuard = false
        connectedFlag = false
        val store = VpnStateHolder.state
        val current = store.scope.value
        // A connect intent is marked stopped unless it is still waiting for VPN permission. That
        // keeps the permission prompt state visible after the service dies.
        if (hadForeground && current.intent is ShouldBeConnected &&
            current.connection.phase != ConnectionPhase.WAITING_FOR_PERMISSION
        ) {
            store.markStopped(current.generation, false)
        }
        (application as SornVpnApplication).graph.dnsFiltering.stop()
        ServiceHolder.holder.reset()
        // The status is reset to unknown unless the user wanted it off and always-on is known to
        // be false. Example: a disconnect intent with alwaysOn false keeps the known value, while
        // any connect intent resets it.
        if (store.scope.value.intent !is ShouldBeDisconnected || store.scope.value.androidProtection.alwaysOn != false) {
            store.updateAndroidStatus(AndroidProtectionStatus())
        }
        val monitor = networkMonitor
        if (monitor.started) {
            monitor.started = false
            // Android throws if the callback was never registered, so a failure here is ignored.
            runCatching { monitor.connectivityManager.unregisterNetworkCallback(monitor.callback) }
            // Cached capabilities and the active network are shared with the callback thread, so
            // they are cleared under the same lock.
            synchronized(monitor.capabilities) {
                monitor.capabilities.clear()
                monitor.activeNetwork = null
            }
        }
        // TeardownTask is started UNDISPATCHED, so it runs on this thread until its first
        // suspension. That happens before scope.cancel below cancels whatever is left.
        scheduleTeardown()
        synchronized(WireGuardTunnel.INSTANCE) {
            if (WireGuardTunnel.activeService === this) {
                WireGuardTunnel.activeService = null
                WireGuardTunnel.controlFactory = null
                WireGuardTunnel.controlSupplier = null
                WireGuardTunnel.networkReady = false
            }
        }
        scope.cancel()
        super.onDestroy()
    }

    /**
     * Called when Android withdraws VPN permission, for example when another VPN is chosen.
     */
    override fun onRevoke() {
        keepGuard = false
        val store = VpnStateHolder.state
        store.updateAndroidStatus(AndroidProtectionStatus())
        // The state becomes ERROR with a disconnect intent, and the generation is bumped inside
        // the store lock. Any coroutine still holding the old generation then finds a mismatch and
        // stops writing.
        synchronized(store) {
            val state = store.scope
            val nextGeneration = state.value.generation + 1L
            state.value = state.value.copy(
                connection = ConnectionSnapshot(
                    phase = ConnectionPhase.ERROR,
                    error = ConsumerError(
                        LoginError.PERMISSION_REVOKED,
                        "VPN permission revoked",
                        "Android removed Lumaguard permission, possibly because another VPN was selected. Select Lumaguard in Android VPN settings, then reconnect.",
                        true,
                    ),
                ),
                intent = ShouldBeDisconnected,
                generation = nextGeneration,
            )
        }
        connectedFlag = false
        scheduleTeardown()
        super.onRevoke()
    }

    @Synchronized
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        this.startId = startId
        updateConnectivityState()
        when (intent?.action) {
            "com.velnovel.sornvpn.action.DISCONNECT" -> stopTunnel()
            "com.velnovel.sornvpn.action.CONNECT" -> {
                restartJob?.cancel()
                val app = application as SornVpnApplication
                // VpnService.prepare returns a non-null Intent when the user still has to approve
                // the VPN. Either that or missing in-app consent stops the connect here and marks
                // permission as required.
                if (!app.consent.isGranted() || prepare(this) != null) {
                    keepGuard = false
                    connectedFlag = false
                    VpnStateHolder.state.markPermissionRequired()
                    fail(startId)
                    scheduleTeardown()
                    return START_NOT_STICKY
                }
                reconnectJob?.cancel()
                ServiceHolder.holder.reset()
                val store = VpnStateHolder.state
                // The connect is tied to the store's current generation. If a later change bumps
                // it, the plan lookup and the coroutines started below see a mismatch.
                val localToken = store.scope.value.generation
                // Without a plan for this generation there is nothing to connect, so the service
                // stops instead.
                if (store.getPlanIfCurrent(localToken) == null) {
                    fail(startId)
                    scheduleTeardown()
                    return START_NOT_STICKY
                }
                synchronized(store) {
                    store.applyUpdate(localToken, MappingLambda(6))
                }
                // startTunnel returns false when the foreground notification could not be started.
                // It has already stopped the service in that case.
                if (!startTunnel(localToken)) return START_NOT_STICKY
                val teardown = monitorJob
                prepareJob?.cancel()
                // The timeout coroutine receives the teardown job as it was when the connect
                // began.
                prepareJob = scope.launch(block = VpnTimeoutCoroutine(teardown, this, localToken, null) as suspend CoroutineScope.() -> Unit)
            }
            "com.velnovel.sornvpn.POST_UPDATE_RESTORE" -> restoreVpnService()
            "com.velnovel.sornvpn.action.ROTATION_RETRY" -> {
                val current = VpnStateHolder.state.scope.value
                if (current.connection.phase == ConnectionPhase.PROTECTION_ISSUE && current.intent is ShouldBeConnected) {
                    val rotation = ServiceHolder.holder
                    if ((rotation.state.value as RotationStatus).failed && pendingPlan != null && current.physicalNetworkAvailable) {
                        val reconnect = reconnectJob
                        if (reconnect == null || !reconnect.isActive) {
                            val retryToken = synchronized(rotation) {
                                if (rotation.isSwitchable() && rotation.ready) rotation.nextGeneration() else null
                            }
                            if (retryToken != null) {
                                reconnectJob = scope.launch(block = VpnRecoveryTask(this, retryToken, 0))
                            }
                        }
                    }
                }
            }
        }
        return START_NOT_STICKY
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        // Swiping the task away stops the service only when the user wants to be disconnected. A
        // wanted connection keeps running.
        if (VpnStateHolder.state.scope.value.intent is ShouldBeDisconnected) stopSelf()
        super.onTaskRemoved(rootIntent)
    }

    /**
     * Applies only if the store still holds this generation with a connect intent. Otherwise the
     * failure belongs to older work and is dropped.
     */
    suspend fun failConnection(generation: Long, error: ConsumerError) {
        val current = VpnStateHolder.state.scope.value
        if (current.generation == generation && current.intent is ShouldBeConnected) {
            // The guard goes up before the failure is recorded, so markFailed knows whether
            // traffic is blocked. Any exception counts as no guard.
            val guardActive = runCatching { isSwitchable(true) }.getOrDefault(false)
            mapOf("generation" to generation, "error_kind" to error.kind.name)
            VpnStateHolder.state.markFailed(generation, error, guardActive)
            updateNotification()
            // The backend shutdown may take at most 10 seconds. withTimeoutOrNull returns null on
            // timeout instead of throwing.
            withTimeoutOrNull(10000L, BackendShutdownTask(this, 0))
        }
    }

    /**
     * Steps run in order under the service lock: check the generation, optionally reset, check
     * stopping, then either stop the service or schedule a DeferredStopTask. Example: reset false
     * with a matching generation goes straight to stopSelfIfBlocked.
     */
    fun completeTeardown(generation: Long, startId: Int, reset: Boolean, restart: Boolean) {
        synchronized(this) {
            val store = VpnStateHolder.state
            if (store.scope.value.generation != generation) return
            if (reset) {
                (application as SornVpnApplication).graph.preferences.desiredState.value = DesiredState.OFF
                // The generation is checked again under the store lock, because it may have moved
                // after the first check. If it moved, the state is left alone.
                val cleared = synchronized(store) {
                    val state = store.scope
                    if (state.value.generation != generation) {
                        false
                    } else {
                        state.value = state.value.copy(connection = ConnectionSnapshot(), intent = ShouldBeDisconnected)
                        true
                    }
                }
                if (!cleared) return
            }
            if (stopping) return
            if (!reset) {
                stopSelfIfBlocked(generation, startId)
                return
            }
            restartJob = scope.launch(block = DeferredStopTask(this, restart, generation, startId))
        }
    }

    /**
     * Runs only when connected, or when forced during a protection issue with transition
     * protection active. It also needs a connect intent, an account token and a physical network.
     */
    suspend fun rotateLocation(rotationGeneration: Long, force: Boolean) {
        val repo = (application as SornVpnApplication).graph
        val state = VpnStateHolder.state.scope.value
        if (!state.connection.isConnected()) {
            if (!force) return
            val snapshot = state.connection
            if (snapshot.phase != ConnectionPhase.PROTECTION_ISSUE || !snapshot.transitionProtectionActive) return
        }
        if (state.intent !is ShouldBeConnected || repo.account.token.value == null || !state.physicalNetworkAvailable) return
        val activePlan = pendingPlan ?: VpnStateHolder.state.getPlanIfCurrent(state.generation) ?: return
        var generation = state.generation
        // Starts cleared unless forced; set once the guard has been confirmed for the first switch.
        var guardChecked = force
        // Each pass picks one location under the rotation lock, prepares and connects to it, and
        // either returns or stops the backend and loops with the new generation.
        while (true) {
            val rotation = ServiceHolder.holder
            val locationId = if (rotation.isValidGeneration(rotationGeneration)) {
                synchronized(rotation) {
                    // Attempts are capped at three. With attempts at 0, 1 and 2 a location is
                    // picked, and on the fourth pass this yields null.
                    if (rotationGeneration == rotation.generation && !rotation.ready &&
                        rotation.isSwitchable() && (rotation.stateFlow.value as RotationStatus).attempts < 3
                    ) {
                        // When no location is left besides the selected and visited ones,
                        // prioritizeSelected runs before picking again.
                        if (rotation.locations.none { it != rotation.selectedLocation && it !in rotation.visitedLocations }) {
                            rotation.prioritizeSelected()
                        }
                        val next = rotation.locations.firstOrNull { it != rotation.selectedLocation && it !in rotation.visitedLocations } as String?
                        if (next != null) {
                            // The picked location leaves the candidate list and is recorded as
                            // pending and visited, and the attempt count goes up by one. This
                            // happens before the location is known to be usable.
                            rotation.locations.remove(next)
                            rotation.pendingRetries.add(next)
                            rotation.visitedLocations.add(next)
                            val status = rotation.stateFlow
                            status.value = rotation.buildState(null, (status.value as RotationStatus).attempts + 1)
                        }
                        next
                    } else {
                        null
                    }
                }
            } else {
                null
            }
            // No location could be picked. If this rotation and generation are still current, the
            // options are used up: the rotation is marked ready, the backend is stopped only if a
            // guard is up, and a protection issue is recorded.
            if (locationId == null) {
                if (rotation.isValidGeneration(rotationGeneration) && VpnStateHolder.state.scope.value.generation == generation) {
                    mapOf("attempts" to (rotation.state.value as RotationStatus).attempts)
                    rotation.markReady(rotationGeneration)
                    val guardActive = isSwitchable(true)
                    if (guardActive) {
                        runCatching { backend.stop() }
                    }
                    VpnStateHolder.state.markProtectionIssue(generation, guardActive)
                    updateNotification()
                    return
                }
                onSwitchingComplete(generation, activePlan)
                return
            }
            mapOf("location_id" to locationId, "attempt" to (rotation.state.value as RotationStatus).attempts)
            // The picked id must still exist in the repository list and not be UNAVAILABLE. If it
            // fails, the next pass tries another, and the attempt is already counted.
            val location = (repo.locations.state.value as List<VpnLocation>).firstOrNull {
                it.id == locationId && it.availability != LocationAvailability.UNAVAILABLE
            }
            if (location == null) {
                mapOf("location_id" to locationId, "stage" to "availability")
                continue
            }
            val basePlan = VpnStateHolder.state.getPlanIfCurrent(generation) ?: return
            val plan = basePlan.copy(location = location)
            val prepared = backend.prepare(plan)
            // prepare suspends, so cancellation is checked before any state changes.
            coroutineContext.ensureActive()
            if (prepared.isFailure) {
                val category = classifyFailure(prepared.exceptionOrNull())
                // If the control plane is unavailable, the rotation stops: the location goes back
                // for a later retry and a protection issue is recorded. Any other prepare failure
                // moves on to the next location.
                if (category == VpnFailureReason.CONTROL_PLANE_UNAVAILABLE) {
                    mapOf("category" to category.name)
                    rotation.retryLocation(rotationGeneration, locationId)
                    rotation.markReady(rotationGeneration)
                    VpnStateHolder.state.markProtectionIssue(generation, isSwitchable(true))
                    updateNotification()
                    return
                }
                mapOf("location_id" to locationId, "stage" to "prepare", "category" to category.name)
                continue
            }
            // The rotation or the store moved on while prepare ran. onSwitchingComplete takes over
            // from here.
            if (!rotation.isValidGeneration(rotationGeneration) || VpnStateHolder.state.scope.value.generation != generation) {
                onSwitchingComplete(generation, activePlan)
                return
            }
            coroutineContext.ensureActive()
            val switchedGeneration: Long
            if (!guardChecked) {
                recovering = true
                val next = try {
                    // On the first unforced switch, if the backend is not running this plan and no
                    // guard can be built, there is nothing protecting traffic. The rotation stops
                    // with a protection issue and no guard.
                    if (!backend.isRunning(plan) && !isSwitchable(true)) {
                        rotation.markReady(rotationGeneration)
                        VpnStateHolder.state.markProtectionIssue(generation, false)
                        updateNotification()
                        return
                    }
                    VpnStateHolder.state.beginSwitch(generation, plan) ?: return
                } finally {
                    recovering = false
                }
                guardChecked = true
                switchedGeneration = next
            } else {
                // With force, the first pass takes this branch while generation still equals the
                // starting one. It moves PROTECTION_ISSUE to SWITCHING by hand, writes the plan
                // into the intent and bumps the generation. Later passes use beginSwitch.
                val next = if (force && generation == state.generation) {
                    val store = VpnStateHolder.state
                    synchronized(store) {
                        val current = store.scope.value
                        val snapshot = current.connection
                        if (current.generation == generation && current.intent is ShouldBeConnected &&
                            snapshot.phase == ConnectionPhase.PROTECTION_ISSUE && snapshot.transitionProtectionActive
                        ) {
                            val nextGeneration = generation + 1L
                            store.scope.value = current.copy(
                                connection = snapshot.copy(
                                    phase = ConnectionPhase.SWITCHING,
                                    location = plan.location,
                                    error = null,
                                ),
                                intent = ShouldBeConnected(
                                    plan.location,
                                    plan.protocol,
                                    plan.port,
                                    plan.autoReconnect,
                                    plan.splitTunnelPolicy,
                                    plan.multiHopEnabled,
                                    plan.multiHopEntryId,
                                    plan.dnsPolicy,
                                    plan.protectionPreference,
                                ),
                                generation = nextGeneration,
                            )
                            nextGeneration
                        } else {
                            null
                        }
                    }
                } else {
                    VpnStateHolder.state.beginSwitch(generation, plan)
                }
                switchedGeneration = next ?: return
            }
            // If the holder's deadline names this rotation generation, hasDeadline is set.
            synchronized(rotation) {
                if (rotationGeneration == rotation.generation) {
                    val pending = rotation.deadline
                    if (pending != null && pending == rotationGeneration) {
                        rotation.hasDeadline = true
                    }
                }
            }
            updateNotification()
            rotation.isValidGeneration(rotationGeneration)
            val reuseSession = false
            // The backend connects only while this rotation is still valid. Otherwise the outcome
            // is treated as ConnectFailed(false).
            val outcome = if (rotation.isValidGeneration(rotationGeneration)) {
                backend.connect(plan)
            } else {
                ConnectFailed(false)
            }
            // Connecting found no service available. The location is returned for retry and
            // rotation stops with a protection issue under the new generation.
            if (outcome == ConnectUnavailable && rotation.isValidGeneration(rotationGeneration)) {
                rotation.retryLocation(rotationGeneration, locationId)
                rotation.markReady(rotationGeneration)
                VpnStateHolder.state.markProtectionIssue(switchedGeneration, isSwitchable(true))
                updateNotification()
                return
            }
            if (outcome == Connected && rotation.isValidGeneration(rotationGeneration)) {
                updateConnectivityState()
                val session = backend.currentSession()
                // Success requires a session and a markConnected that took effect for the switched
                // generation. Only then is the plan remembered, the guard released and the
                // location selected.
                if (session != null && VpnStateHolder.state.markConnected(switchedGeneration, session) &&
                    VpnStateHolder.state.scope.value.connection.isConnected()
                ) {
                    connectedFlag = true
                    pendingPlan = plan
                    releaseGuard()
                    rotation.selectLocation(location.id)
                    mapOf("location_id" to locationId)
                    updateNotification()
                    return
                }
                // The backend reported Connected, but the store did not reach CONNECTED for this
                // generation. Rotation stops with a protection issue.
                if (VpnStateHolder.state.scope.value.generation == switchedGeneration &&
                    !VpnStateHolder.state.scope.value.connection.isConnected()
                ) {
                    rotation.markReady(rotationGeneration)
                    VpnStateHolder.state.markProtectionIssue(switchedGeneration, isSwitchable(true))
                    updateNotification()
                    return
                }
            }
            if (!rotation.isValidGeneration(rotationGeneration) || VpnStateHolder.state.scope.value.generation != switchedGeneration) {
                onSwitchingComplete(switchedGeneration, activePlan)
                return
            }
            mapOf("location_id" to locationId, "stage" to "connect")
            // reuseSession is false, so the old connection is always dropped here. A guard must be
            // up first, otherwise rotation stops with a protection issue rather than stopping the
            // backend unguarded.
            val sessionKept = reuseSession && backend.currentSession() != null && backend.isRunning(plan)
            if (!sessionKept) {
                if (!isSwitchable(true)) {
                    rotation.markReady(rotationGeneration)
                    VpnStateHolder.state.markProtectionIssue(switchedGeneration, false)
                    updateNotification()
                    return
                }
                runCatching { backend.stop() }
            }
            coroutineContext.ensureActive()
            // The next pass compares against the generation this pass created.
            generation = switchedGeneration
        }
    }

    /**
     * Adds the backend's excluded packages to the policy's set, keeping enabled. Example: excluded
     * {a} plus backend {b} gives {a, b}. Duplicates collapse because it is a set.
     */
    fun withBackendExclusions(policy: SplitTunnelPolicy): SplitTunnelPolicy =
        policy.copy(excludedPackages = policy.excludedPackages + backend.exclusions())

    /**
     * Does nothing while a rotation job is active. After a failure, a token comes only if the
     * holder is switchable and not ready. Otherwise it comes only when the rotation deadline is
     * reached.
     */
    fun scheduleRotation(afterFailure: Boolean) {
        synchronized(this) {
            val reconnect = reconnectJob
            if (reconnect != null && reconnect.isActive) return
            val rotation = ServiceHolder.holder
            val token = if (afterFailure) {
                synchronized(rotation) {
                    if (rotation.isSwitchable() && !rotation.ready) rotation.nextGeneration() else null
                }
            } else {
                synchronized(rotation) {
                    if (rotation.isDeadlineReached()) rotation.nextGeneration() else null
                }
            }
            if (token != null) {
                reconnectJob = scope.launch(block = VpnRecoveryTask(this, token, 2))
            }
        }
    }

    /**
     * Shows the current snapshot as a protection issue without transition protection, drops the
     * foreground state, then stops the service for the given start id if it is positive.
     */
    fun fail(startId: Int = this.startId) {
        val snapshot = VpnStateHolder.state.scope.value.connection
        updateNotificationIfNeeded(
            snapshot.copy(
                phase = ConnectionPhase.PROTECTION_ISSUE,
                transitionProtectionActive = false,
            )
        )
        stopForegroundIfNeeded()
        if (startId > 0) stopSelfResult(startId)
    }

    /**
     * Needs a plan for the given generation. Any earlier start job is cancelled before the new
     * coroutine is launched.
     */
    @Synchronized
    fun startTunnelLocked(localToken: Long) {
        val plan = VpnStateHolder.state.getPlanIfCurrent(localToken) ?: return
        startJob?.cancel()
        // The step is a shared mutable holder handed to the connect coroutine. It starts at
        // ANDROID_SETUP.
        val step = Ref.ObjectRef<ConnectionStep>()
        step.element = ConnectionStep.ANDROID_SETUP
        val job = scope.launch(block = VpnConnectCoroutine(this, localToken, step, plan))
        startJob = job
        job.invokeOnCompletion(GenerationStateLogger(this, localToken))
    }

    /**
     * Rotation is cancelled and its holder reset first, so no rotation reconnects during the stop.
     * Clearing the resume state keeps a post-update restore from bringing the tunnel back.
     */
    fun stopTunnel() {
        reconnectJob?.cancel()
        ServiceHolder.holder.reset()
        pendingPlan = null
        startJob?.cancel()
        protectionJob?.cancel()
        recoveryJob?.cancel()
        (application as SornVpnApplication).postUpdate.clearResumeState()
        updateConnectivityState()
        keepGuard = false
        VpnStateHolder.state.requestDisconnect()
        connectedFlag = false
        scheduleTeardown()
    }

    /**
     * Builds or reuses the blocking guard interface and returns whether one is up. It returns
     * false while a teardown is still running, or when consent or VPN permission is missing.
     */
    fun isSwitchable(refreshNetworks: Boolean): Boolean {
        val teardown = monitorJob
        if (teardown == null || teardown.isCompleted) {
            val app = application as SornVpnApplication
            if (app.consent.isGranted() && VpnService.prepare(this) == null) {
                val store = VpnStateHolder.state
                val settings = store.getPlanIfCurrent(store.scope.value.generation)?.splitTunnelPolicy ?: SplitTunnelPolicy()
                val guard = blockingGuard
                val active = synchronized(guard) {
                    val configResult = runCatching { resolvePolicy(guard.service, settings) }
                    if (configResult.exceptionOrNull() == null) {
                        val config = configResult.getOrThrow()
                        val previous = guard.tunnelFd
                        // An open guard that is not closing and was built from the same resolved
                        // policy is reused. At most its underlying networks are refreshed.
                        if (previous != null && !guard.closing && guard.retryPolicy == config) {
                            if (refreshNetworks) {
                                val update = runCatching {
                                    guard.service.setUnderlyingNetworks(
                                        underlyingNetworks.ifEmpty { null }?.toTypedArray()
                                    )
                                }
                                val error = update.exceptionOrNull()
                                if (error != null) {
                                    mapOf("error_kind" to error.javaClass.simpleName)
                                }
                            }
                            true
                        } else {
                            // Establish a blocking interface so traffic cannot leak while reconnecting.
                            val result = runCatching {
                                guard.service.setUnderlyingNetworks(
                                    underlyingNetworks.ifEmpty { null }?.toTypedArray()
                                )
                                // A single host address with a default route sends all IPv4
                                // traffic into this interface, and DNS points inside it as well.
                                val builder = guard.service.Builder()
                                    .setSession("Lumaguard \u2014 reconnecting")
                                    .setBlocking(false)
                                    .addAddress("10.255.255.1", 32)
                                    .addRoute("0.0.0.0", 0)
                                    .addDnsServer("10.255.255.2")
                                // establish returns null when the app is not prepared for VPN. In
                                // that case, or on an exception, the result falls back to whether
                                // the previous guard still qualifies.
                                val descriptor = config.applyTo(builder).establish()
                                if (descriptor != null) {
                                    guard.tunnelFd = descriptor
                                    guard.closing = false
                                    guard.retryPolicy = config
                                    // The old descriptor is closed only after the new one is
                                    // stored, so there is no moment without a guard.
                                    if (previous != null) {
                                        runCatching { previous.close() }
                                    }
                                    mapOf("replacement" to (previous != null))
                                    true
                                } else {
                                    val retained = previous != null && !guard.closing && guard.retryPolicy == config
                                    mapOf("prior_guard_retained" to retained)
                                    retained
                                }
                            }
                            val error = result.exceptionOrNull()
                            if (error != null) {
                                mapOf(
                                    "error_kind" to error.javaClass.simpleName,
                                    "prior_guard_retained" to (previous != null && !guard.closing),
                                )
                            }
                            result.getOrDefault(previous != null && !guard.closing && guard.retryPolicy == config)
                        }
                    } else {
                        false
                    }
                }
                // Once a guard is up, keepGuard is cleared, network readiness is set and the
                // Android status is refreshed.
                if (active) {
                    keepGuard = false
                    WireGuardTunnel.INSTANCE.updateNetworkReady(this, true, false)
                    updateConnectivityState()
                }
                return active
            }
        }
        return false
    }

    /**
     * A null plan is never allowed. Otherwise the plan's split-tunnel policy, multi-hop flag and
     * protection preference are checked against the current Android status.
     */
    fun modeAllowed(plan: VpnConnectionPlan?): Boolean {
        if (plan != null) {
            if (isProtectionSatisfied(plan.splitTunnelPolicy, protectionStatus(), plan.multiHopEnabled, plan.protectionPreference)) {
                return true
            }
        }
        return false
    }

    /**
     * Starts or refreshes the foreground notification from the given snapshot. It returns false
     * when the platform rejects it with a RuntimeException, and callers such as startTunnel then
     * stop the service.
     */
    fun updateNotificationIfNeeded(l: ConnectionSnapshot): Boolean {
        // The system-exempted foreground type is passed only on UPSIDE_DOWN_CAKE and later. Older
        // releases get 0.
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ServiceInfo.FOREGROUND_SERVICE_TYPE_SYSTEM_EXEMPTED
        } else {
            0
        }
        return try {
            val n = notifications.build(l)
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE ->
                    NotificationApi.startForegroundWithType(this, n, type)
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ->
                    NotificationApi.startForegroundCompat(this, n, type)
                else -> startForeground(NOTIFICATION_ID, n)
            }
            foregroundStarted = true
            mapOf("type" to "systemExempted")
            true
        } catch (error: RuntimeException) {
            mapOf("error_kind" to error.javaClass.simpleName)
            false
        }
    }

    fun updateNotification() {
        val l = VpnStateHolder.state.scope.value
        // Posts only while in the foreground and only when the snapshot has a status label. Using
        // the same NOTIFICATION_ID replaces the foreground notification in place.
        if (!foregroundStarted || buildStatusLabel(l.connection) == null) return
        val m = getSystemService(NotificationManager::class.java)!!
        m.notify(NOTIFICATION_ID, notifications.build(l.connection))
    }

    /**
     * Reads Android's always-on and lockdown flags. On Q and later they come from VpnService.
     * Before Q they come from secure settings.
     */
    fun protectionStatus(): AndroidProtectionStatus {
        var guardConfirmed = true
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val flags = runCatching { Pair(isAlwaysOn, isLockdownEnabled) }.getOrNull()
            val alwaysOn = flags?.first
            val lockdown = flags?.second
            // The guard counts as unconfirmed only when it is not being kept, the connection is
            // not up, and the blocking guard is inactive.
            if (!keepGuard && !VpnStateHolder.state.scope.value.connection.isConnected()) {
                if (!blockingGuard.isActive()) {
                    guardConfirmed = false
                }
            }
            when {
                // Lockdown without a known always-on is reported as unknown. Example: lockdown
                // true with alwaysOn null gives both null.
                lockdown == true && alwaysOn != true -> AndroidProtectionStatus(alwaysOn = null, lockdown = null)
                alwaysOn == true -> AndroidProtectionStatus(
                    alwaysOn = true,
                    lockdown = lockdown,
                )

                // alwaysOn false is trusted only with a confirmed guard. Not connected, with no
                // guard and no keepGuard, the result is unknown rather than off.
                alwaysOn == false && guardConfirmed -> AndroidProtectionStatus(
                    alwaysOn = false,
                    lockdown = false,
                )

                else -> AndroidProtectionStatus(alwaysOn = null, lockdown = null)
            }
        } else {
            runCatching {
                val active = Settings.Secure.getString(contentResolver, "always_on_vpn_app")
                val lockdownValue = Settings.Secure.getString(contentResolver, "always_on_vpn_lockdown")
                // Always-on is true only if the setting names this package. Lockdown is true only
                // if, in addition, the value is "1" and the guard is confirmed. Any failure gives
                // the unknown status.
                val appActive = active == packageName
                AndroidProtectionStatus(
                    alwaysOn = appActive,
                    lockdown = if (!appActive || lockdownValue != "1") false else guardConfirmed,
                )
            }.getOrElse { AndroidProtectionStatus() }
        }
    }

    /**
     * Runs only for the current generation with a connect intent and no active protection job. Any
     * rotation is cancelled and reset before the recovery coroutine starts.
     */
    @Synchronized
    fun startRecovery(localToken: Long) {
        val l = VpnStateHolder.state.scope.value
        if (l.generation != localToken || l.intent !is ShouldBeConnected) return
        val protection = protectionJob
        if (protection != null && protection.isActive) return
        reconnectJob?.cancel()
        ServiceHolder.holder.reset()
        protectionJob = scope.launch(block = VpnStartCoroutine(this, localToken))
    }

    /**
     * Acts only on the current generation while SWITCHING with a connect intent. Without
     * transition protection and without a guard that can be built, it records a protection issue.
     * Otherwise it begins a new switch and launches recovery for the returned token.
     */
    fun onSwitchingComplete(localToken: Long, plan: VpnConnectionPlan?) {
        val store = VpnStateHolder.state
        val beforeSwitch = store.scope.value
        if (beforeSwitch.generation != localToken) return
        val snapshot = beforeSwitch.connection
        if (snapshot.phase != ConnectionPhase.SWITCHING || beforeSwitch.intent !is ShouldBeConnected) return
        if (!snapshot.transitionProtectionActive && !isSwitchable(true)) {
            store.markProtectionIssue(localToken, false)
        } else {
            val currentToken = store.beginSwitch(localToken, plan)
            if (currentToken != null) {
                protectionJob = scope.launch(block = VpnRecoveryTask(this, currentToken, 1))
            }
        }
        updateNotification()
    }

    /**
     * After refreshing the status and trying resumeAndroidSetup, a connect that still reports
     * ANDROID_SETUP_REQUIRED is checked. With protection not enabled and no guard, one setup
     * watcher starts.
     */
    fun refreshAndroidSetup() {
        updateConnectivityState()
        resumeAndroidSetup()
        val current = VpnStateHolder.state.scope.value
        if (current.intent is ShouldBeConnected) {
            if (current.connection.error?.kind == LoginError.ANDROID_SETUP_REQUIRED && !current.androidProtection.isEnabled()) {
                if (!blockingGuard.isActive()) {
                    val setup = setupJob
                    if (setup == null || !setup.isActive) {
                        setupJob = scope.launch(block = ServiceWatchTask(this, current, 3))
                    }
                }
            }
        }
    }

    fun releaseGuard() {
        blockingGuard.close()
        WireGuardTunnel.INSTANCE.updateNetworkReady(this, false, keepGuard)
    }

    /**
     * Does nothing while a restore is running. When no resume is due, the service stops only if it
     * never reached the foreground.
     */
    fun restoreVpnService() {
        val app = application as SornVpnApplication
        val restore = app.postUpdate
        val localToken = recoveryJob
        if (localToken == null || !localToken.isActive) {
            if (!restore.isResumeDue()) {
                if (!foregroundStarted) fail(startId)
                return
            }
            if (!app.consent.isGranted()) {
                restore.clearResumeState()
                keepGuard = false
                connectedFlag = false
                VpnStateHolder.state.markPermissionRequired()
                fail(startId)
                scheduleTeardown()
                return
            }
            val store = VpnStateHolder.state
            val restoreToken: Long? = synchronized(store) {
                val before = store.scope.value
                val snapshot = before.connection
                // A restore starts only from a full disconnect. The generation is bumped and the
                // phase set to PREPARING at SERVER_CONFIGURATION, while the intent is left as it
                // was.
                if (snapshot.phase == ConnectionPhase.DISCONNECTED && before.intent is ShouldBeDisconnected) {
                    val token = before.generation + 1L
                    store.scope.value = before.copy(
                        connection = snapshot.copy(
                            phase = ConnectionPhase.PREPARING,
                            step = ConnectionStep.SERVER_CONFIGURATION,
                        ),
                        generation = token,
                    )
                    token
                } else {
                    null
                }
            }
            if (restoreToken != null) {
                // The restore coroutine is launched only if the foreground notification could be
                // started.
                if (startTunnel(restoreToken)) {
                    recoveryJob = scope.launch { vpnStartCoroutine2(app, restore, this@SornVpnService, restoreToken) }
                }
            } else {
                restore.clearResumeState()
                if (!foregroundStarted) fail(startId)
            }
        }
    }

    /**
     * Resumes a connect that was blocked on Android setup once a physical network exists and the
     * protection requirements are met. It reuses the same generation, clears the error and moves
     * back to PREPARING.
     */
    fun resumeAndroidSetup() {
        if (underlyingNetworks.isEmpty()) return
        val store = VpnStateHolder.state
        val resumed: Long? = synchronized(store) {
            val current = store.scope.value
            val intent = current.intent
            var generation: Long? = null
            if (intent is ShouldBeConnected) {
                val snapshot = current.connection
                if (snapshot.phase == ConnectionPhase.PROTECTION_ISSUE &&
                    snapshot.error?.kind == LoginError.ANDROID_SETUP_REQUIRED &&
                    current.physicalNetworkAvailable &&
                    isProtectionSatisfied(intent.splitTunnelPolicy, current.androidProtection, intent.multiHopEnabled, intent.protectionPreference)
                ) {
                    store.scope.value = current.copy(
                        connection = current.connection.copy(phase = ConnectionPhase.PREPARING, error = null),
                    )
                    generation = current.generation
                }
            }
            generation
        }
        if (resumed != null) {
            startTunnelLocked(resumed)
            updateNotification()
        }
    }

    @Synchronized
    fun scheduleTeardown() {
        // The generation, start id, disconnecting flag and always-on-off flag are captured before
        // the jobs are cancelled. TeardownTask therefore sees the state as it was at the call.
        val current = VpnStateHolder.state.scope.value
        val generation = current.generation
        val currentStartId = startId
        val disconnecting = current.connection.phase == ConnectionPhase.DISCONNECTING
        val alwaysOnOff = current.androidProtection.alwaysOn == false
        val previous = monitorJob
        reconnectJob?.cancel()
        ServiceHolder.holder.reset()
        prepareJob?.cancel()
        restartJob?.cancel()
        startJob?.cancel()
        protectionJob?.cancel()
        recoveryJob?.cancel()
        (application as SornVpnApplication).graph.dnsFiltering.stop()
        // UNDISPATCHED runs the task on the calling thread until its first suspension. The
        // previous teardown job is handed to it.
        monitorJob = scope.launch(
            Dispatchers.Main.immediate,
            CoroutineStart.UNDISPATCHED,
            TeardownTask(previous, this, generation, currentStartId, disconnecting, alwaysOnOff),
        )
    }

    /**
     * Returns true once the service is in the foreground. If that fails, MappingLambda(5) is
     * applied for the token, the service stops for the current start id, and false is returned.
     */
    fun startTunnel(localToken: Long): Boolean {
        val store = VpnStateHolder.state
        if (updateNotificationIfNeeded(store.scope.value.connection)) return true
        synchronized(store) {
            store.applyUpdate(localToken, MappingLambda(5))
        }
        val id = startId
        if (id > 0) stopSelfResult(id)
        return false
    }

    /**
     * Skipped during onDestroy or when the generation has moved on, so a newer connect keeps the
     * service alive.
     */
    @Synchronized
    fun stopSelfIfBlocked(localToken: Long, startId: Int) {
        if (!stopping && VpnStateHolder.state.scope.value.generation == localToken) {
            stopForegroundIfNeeded()
            if (startId > 0) stopSelfResult(startId)
        }
    }

    /**
     * After the backend stopped: the blocking guard goes unless it is to be kept, and the Android
     * status and the notification are brought up to date.
     */
    fun resetState() {
        if (!keepGuard) releaseGuard()
        updateConnectivityState()
        updateNotification()
    }

    fun stopForegroundIfNeeded() {
        if (!foregroundStarted) return
        // STOP_FOREGROUND_REMOVE also removes the notification.
        stopForeground(STOP_FOREGROUND_REMOVE)
        foregroundStarted = false
    }

    fun updateConnectivityState() {
        VpnStateHolder.state.updateAndroidStatus(protectionStatus())
    }

    companion object {
        /**
         * Shared by startForeground and notify, so each update replaces the same notification.
         */
        const val NOTIFICATION_ID = 7401
    }
}

// Kotlin-style constructors and copies for the state classes, which are plain Java classes.

/** A snapshot in [phase] with nothing connected: no location, fresh protection checks. */
private fun ConnectionSnapshot(phase: ConnectionPhase = ConnectionPhase.DISCONNECTED, error: ConsumerError? = null) =
    ConnectionSnapshot(phase, null, null, null, null, error, null, 0x9200)

/**
 * Rebuilds the snapshot with the given fields changed and every other field copied from this one.
 */
private fun ConnectionSnapshot.copy(
    phase: ConnectionPhase = this.phase,
    step: ConnectionStep? = this.step,
    location: VpnLocation? = this.location,
    transitionProtectionActive: Boolean = this.transitionProtectionActive,
    error: ConsumerError? = this.error,
) = ConnectionSnapshot(
    phase, step, location, switchingFrom, protocol, connectedSince, currentPublicIp, currentPublicIpState,
    vpnPublicIp, protection, multiHopEntry, transitionProtectionActive, splitTunnelPolicy, error, verifiedDns,
    protectionPreference,
)

/**
 * Only CONNECTED counts. SWITCHING and PROTECTION_ISSUE do not.
 */
private fun ConnectionSnapshot.isConnected() = phase == ConnectionPhase.CONNECTED

private fun SplitTunnelPolicy.copy(excludedPackages: Set<*>) = SplitTunnelPolicy(excludedPackages, enabled)

/**
 * Only connection, intent and generation can change. Network availability, Android protection and
 * VPN DNS servers are carried over.
 */
private fun VpnRuntimeState.copy(
    connection: ConnectionSnapshot = this.connection,
    intent: ConnectionIntent = this.intent,
    generation: Long = this.generation,
) = VpnRuntimeState(connection, intent, generation, physicalNetworkAvailable, androidProtection, vpnDnsServers)

/** Android's always-on / lockdown flags; with neither known the status counts as not checked. */
private fun AndroidProtectionStatus(alwaysOn: Boolean? = null, lockdown: Boolean? = null) =
    AndroidProtectionStatus(alwaysOn, lockdown, if (alwaysOn == null && lockdown == null) 0xF else 0)

/** The settings store, the app's preferences. */
private val app.account.sync.RepositoryGraph.preferences get() = settings
