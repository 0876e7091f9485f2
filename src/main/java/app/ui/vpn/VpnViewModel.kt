/*
 * Merges seventeen flows into one UiState StateFlow that is shared eagerly in viewModelScope: the
 * view model's own screen, sign-in, session-restore and message flows, plus repository and holder
 * flows. Screen changes come from navigation, session restore, error handling and refreshScreen,
 * and several of these entry points first stop the download comparison and the fastest-server
 * probe. requestReconnect drives the fastest-server probe state under the probe's lock. It can
 * report a block, reuse cached results, report a cooldown or launch a new probe. VPN start
 * requests pass through a conflated channel that the activity collects, and the remaining actions
 * launch coroutines in viewModelScope.
 */
package app.ui.vpn

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dns.filter.AccountSummary
import app.account.sync.RepositoryGraph
import app.dns.filter.LoginError
import app.dns.filter.AppSettings
import app.dns.filter.BlockReason
import app.dns.filter.Completed
import app.dns.filter.ConnectionPhase
import app.dns.filter.ConnectionSnapshot
import app.dns.filter.ConsumerError
import app.dns.filter.DnsFilteringState
import app.dns.filter.DownloadComparisonState
import app.dns.filter.Failed
import app.dns.filter.ConnectionResult
import app.dns.filter.ProbeIdle
import app.dns.filter.InstalledApp
import app.dns.filter.LocationAvailability
import app.dns.filter.Protocol
import app.dns.filter.Running
import app.dns.filter.SafeErrorException
import app.dns.filter.ServerSelector
import app.dns.filter.TransportPolicy
import app.update.UpdateState
import app.dns.filter.VpnLocation
import app.dns.filter.AndroidProtectionStatus
import app.vpn.RotationStatus
import com.velnovel.sornvpn.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import app.dns.filter.FastestScanAccess
import app.dns.filter.PortOption
import app.dns.filter.SpeedTestMode
import app.account.sync.ProfileFetcher
import app.account.sync.ProjectedFlow
import app.dns.filter.FastestServerMeasurement
import app.update.NotCheckedState
import app.ui.vpn.ProtectionTextsKt.errorMessageResId
import app.vpn.ServiceHolder
import app.vpn.VpnStateHolder
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/*
 * UI coordinator. Keeps local navigation and input state and combines the
 * repository flows into a single [UiState].
 */
class VpnViewModel(
    @JvmField
    public val dependencies: RepositoryGraph
) : ViewModel() {

    /**
     * The first screen is RESTORING_SESSION when realAuth is set and LOGIN otherwise. With
     * realAuth, the init block starts restoreSession right away, and that run moves the screen on.
     */
    @JvmField
    internal val screenState = MutableStateFlow(
        if (dependencies.capabilities.realAuth) Screen.RESTORING_SESSION else Screen.LOGIN
    )
    /**
     * handleError replaces this whole object when a session expires, so fields typed before that
     * are lost.
     */
    @JvmField
    internal val loginState = MutableStateFlow(LoginUiState())
    /** The running sign-in; a newer sign-in cancels it (DispatchLambda kind 3). */
    @JvmField
    internal var loginJob: Job? = null
    /**
     * restoreSession resets this at each run. It gets an error only when checkConnectivity throws
     * SafeErrorException.
     */
    @JvmField
    internal val sessionRestoreState = MutableStateFlow(SessionRestoreUiState())
    /**
     * Holds at most one message, and each new error overwrites the previous one. A value of null
     * means nothing is shown, and onStopped sets it back to null.
     */
    @JvmField
    internal val uiMessage = MutableStateFlow<UiMessage?>(null)

    /**
     * The array positions follow the order of the arguments above, from 0 for screenState to 16
     * for stagingUpdates, so adding or reordering an argument shifts every cast. combine emits
     * only after every source has emitted once, which is why nullable repository flows fall back
     * to single-value flowOf defaults. Until that first emission, readers see the initial UiState
     * given to stateIn. Eagerly starts collecting at creation, without waiting for a subscriber.
     */
    @Suppress("UNCHECKED_CAST")
    val uiState: StateFlow<UiState> = combine(
        screenState,
        loginState,
        sessionRestoreState,
        dependencies.account.stateView,
        dependencies.vpn.status,
        dependencies.locations.primaryView,
        dependencies.locations.secondaryView,
        dependencies.settings.state,
        dependencies.installedApps.primaryView,
        dependencies.transportPolicy.currentState,
        ServiceHolder.holder.stateFlow,
        uiMessage,
        dependencies.fastestServer.publicState ?: flowOf(ProbeIdle),
        dependencies.dnsFiltering.state ?: flowOf(DnsFilteringState()),
        ProjectedFlow<AndroidProtectionStatus>(VpnStateHolder.state.scope, 1),
        dependencies.downloadComparison.state ?: flowOf(DownloadComparisonState()),
        dependencies.stagingUpdates.state ?: flowOf(NotCheckedState),
    ) { values: Array<Any?> ->
        UiState(
            stagingUpdate = values[16] as UpdateState,
            screen = values[0] as Screen,
            login = values[1] as LoginUiState,
            sessionRestore = values[2] as SessionRestoreUiState,
            account = values[3] as AccountSummary?,
            connection = values[4] as ConnectionSnapshot,
            locations = values[5] as List<VpnLocation>,
            ports = values[6] as List<PortOption>,
            settings = values[7] as AppSettings,
            apps = values[8] as List<InstalledApp>,
            capabilities = dependencies.capabilities,
            transportPolicy = values[9] as TransportPolicy,
            rotation = values[10] as RotationStatus,
            snackbar = values[11] as UiMessage?,
            fastestServer = values[12] as ConnectionResult,
            downloadComparison = values[15] as DownloadComparisonState,
            dnsFiltering = values[13] as DnsFilteringState,
            androidProtection = values[14] as AndroidProtectionStatus,
        )
    }.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        UiState(
            stagingUpdate = NotCheckedState,
            screen = screenState.value,
            login = LoginUiState(),
            sessionRestore = SessionRestoreUiState(),
            account = null,
            connection = ConnectionSnapshot(),
            locations = emptyList(),
            ports = emptyList(),
            settings = AppSettings(),
            apps = emptyList(),
            capabilities = dependencies.capabilities,
            transportPolicy = TransportPolicy(),
            rotation = RotationStatus(),
            snackbar = null,
            fastestServer = ProbeIdle,
            downloadComparison = DownloadComparisonState(),
            dnsFiltering = DnsFilteringState(),
            androidProtection = VpnStateHolder.state.scope.value.androidProtection,
        )
    )

    /**
     * Holds the restoreSession coroutine, and restoreSession checks isActive on it to refuse a
     * second run. Kotlin runs property initializers and init blocks in textual order. If this
     * declaration moved below the init block, its null initializer would overwrite the job that
     * init just stored.
     */
    @JvmField
    internal var connectJob: Job? = null

    init {
        if (dependencies.capabilities.realAuth) restoreSession()
    }

    /**
     * Exposes the VPN repository's stateChanges directly, without merging it into uiState.
     */
    val connectionEvents = dependencies.vpn.stateChanges

    /**
     * The probe runs in fastest.scope and not in viewModelScope, so clearing the view model does
     * not stop it unless it is cancelled here.
     */
    override fun onCleared() {
        cancelPendingConnect()
        cancelAutoReconnect()
    }

    /**
     * Picks the screen from the combined snapshot in uiState.value. That snapshot can lag behind
     * the account flow until combine has emitted.
     */
    fun refreshScreen() {
        cancelPendingConnect()
        cancelAutoReconnect()
        screenState.value = if (uiState.value.account == null) Screen.LOGIN else Screen.HOME
    }

    /**
     * Cancels only the active download comparison.
     */
    fun cancelPendingConnect() {
            dependencies.downloadComparison.cancelActive()
        }

    /**
     * Cancels only the fastest-server probe.
     */
    fun cancelAutoReconnect() {
            dependencies.fastestServer.cancelProbe()
        }

    /**
     * Nothing happens while a download comparison is running or when the vpnRotation capability is
     * off. With multi-hop enabled, the candidates exclude the configured and current entry
     * locations and any location without WireGuard. Without multi-hop, every location stays a
     * candidate.
     */
    fun requestReconnect(saveAfterConnect: Boolean) {
        if ((dependencies.downloadComparison.state?.value as DownloadComparisonState?)?.running == true) return
        if (!dependencies.capabilities.vpnRotation) return
        val state = uiState.value
        val fastest = dependencies.fastestServer
        val candidates = (state.locations as List<VpnLocation>).filter { location ->
            if (!state.settings.multiHopEnabled) return@filter true
            location.id != state.settings.multiHopEntryId &&
                location.id != state.connection.multiHopEntry?.id &&
                location.protocols.contains(Protocol.WIREGUARD)
        }
        val preferredLocationId = state.settings.preferredLocationId
        // The check and the replacement of probeJob both happen under the lock, so two concurrent
        // calls cannot both launch a probe. While a probe is active, the call does nothing.
        synchronized(fastest.lock) {
            val activeJob = fastest.probeJob
            if (activeJob == null || !activeJob.isActive) {
                val access = fastest.networkSource.invoke() as FastestScanAccess
                // Earlier results are dropped when the account changed or they are no longer fresh.
                val resetResults = fastest.networkId != access.networkIdentity ||
                    !ServerSelector.allWithinWindow(fastest.cachedMeasurements as List<FastestServerMeasurement>, fastest.clock.invoke() as Long)
                // A block reason reported by the network source wins over everything else, and the
                // Failed state then carries a wait of 0 seconds.
                val blockReason = access.blocked
                if (blockReason != null) {
                    fastest.stateFlow.value = Failed(blockReason, fastest.cachedMeasurements, resetResults, 0)
                } else if (!saveAfterConnect && !resetResults) {
                    fastest.stateFlow.value = Completed(fastest.cachedMeasurements, true, false)
                } else {
                    val lastStartedAt = fastest.lastStartedAt
                    // One probe per minute at most.
                    val cooldownRemaining = if (lastStartedAt != null) {
                        // Worked example: a probe started 45,000 ms ago leaves 60,000 − 45,000 =
                        // 15,000 ms. When no probe has ever started, there is no cooldown.
                        60000L - (fastest.timeSource.invoke() as Long - lastStartedAt)
                    } else {
                        0L
                    }
                    // Worked example: 15,000 ms gives (15,000 + 999) / 1,000 = 15 seconds, and 1
                    // ms still gives 1 second.
                    if (cooldownRemaining > 0L) {
                        // Remaining cooldown in whole seconds, rounded up.
                        fastest.stateFlow.value = Failed(
                            BlockReason.COOLDOWN,
                            fastest.cachedMeasurements,
                            resetResults,
                            ((cooldownRemaining + 999) / 1000).toInt()
                        )
                    } else {
                        // The selector gets a copy of the candidate list. Earlier measurements are
                        // passed to it only when they were not dropped above.
                        val ranked = ServerSelector.selectServers(
                            ArrayList(candidates),
                            preferredLocationId,
                            if (resetResults) emptyList() else fastest.cachedMeasurements as List<FastestServerMeasurement>
                        )
                        // If the filters and the selector leave no server, the result is Failed
                        // with NO_CANDIDATES, and the cooldown timestamp is not touched.
                        if (ranked.isEmpty()) {
                            fastest.stateFlow.value = Failed(BlockReason.NO_CANDIDATES, fastest.cachedMeasurements, resetResults, 0)
                        } else {
                            // Each launch increments the counter and hands the new value to the
                            // fetcher, so every probe carries a distinct generation. lastStartedAt
                            // is set here, and the next call measures its cooldown from this
                            // value.
                            val generation = ++fastest.generation
                            fastest.lastStartedAt = fastest.timeSource.invoke() as Long
                            fastest.stateFlow.value = Running
                            // The job is started and stored in probeJob while the lock is still
                            // held, so the next caller sees an active job.
                            val job = fastest.scope.launch(start = CoroutineStart.LAZY) {
                                ProfileFetcher(ranked, fastest, access, generation).fetch()
                            }
                            job.start()
                            fastest.probeJob = job
                        }
                    }
                }
            }
        }
    }

    /**
     * Opening LOCATIONS keeps a running probe and refreshes its state. Moving to any other screen
     * stops both the probe and the download comparison before the screen changes.
     */
    fun navigateTo(newScreen: Screen) {
        if (newScreen != Screen.LOCATIONS) cancelPendingConnect()
        if (newScreen != Screen.LOCATIONS) cancelAutoReconnect() else dependencies.fastestServer.refreshState()
        screenState.value = newScreen
    }

    /**
     * Cancellation is rethrown so that the calling coroutine still cancels. Any other failure is
     * turned into a message and is not propagated.
     */
    suspend fun setAutoConnect(enabled: Boolean) {
        try {
            dependencies.settings.setAutoConnect(enabled)
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            uiMessage.value = UiMessage(R.string.ui_unable_to_save_the_auto_connect_preference)
        }
    }

    /**
     * Every error posts a message. Only SESSION_EXPIRED also returns to LOGIN, with a fresh login
     * state that carries the error.
     */
    fun handleError(error: ConsumerError) {
        uiMessage.value = UiMessage(errorMessageResId(error))
        if (error.kind == LoginError.SESSION_EXPIRED) {
            screenState.value = Screen.LOGIN
            loginState.value = LoginUiState(error = error)
        }
    }

    /**
     * The screen shows RESTORING_SESSION with a cleared error, then HOME or LOGIN depending on the
     * check. Auto-connect is tried only after a successful restore. On SafeErrorException the
     * screen stays on RESTORING_SESSION, and the error is shown through sessionRestoreState.
     */
    fun restoreSession() {
        if (connectJob?.isActive == true) return
        screenState.value = Screen.RESTORING_SESSION
        sessionRestoreState.value = SessionRestoreUiState()
        connectJob = viewModelScope.launch {
            try {
                val restored = dependencies.auth.checkConnectivity()
                screenState.value = if (restored) Screen.HOME else Screen.LOGIN
                if (restored) tryAutoConnect()
            } catch (e: SafeErrorException) {
                sessionRestoreState.value = SessionRestoreUiState(error = e.safeError)
            }
        }
    }

    /**
     * The transform must return an AppSettings value, because the result is cast to that type
     * before it reaches the settings repository.
     */
    fun launchUpdate(transform: (AppSettings) -> Any?): Job {
        return viewModelScope.launch { dependencies.settings.emitEvent { transform(it) as AppSettings } }
    }

    /**
     * The checks run in this order: the capability, a DISCONNECTED phase, the freshly fetched
     * autoConnect flag, then the pause state. Any check that fails returns silently. Failures
     * other than cancellation show a message telling the user to tap connect.
     */
    internal suspend fun tryAutoConnect() {
        try {
            if (!dependencies.capabilities.autoConnect ||
                dependencies.vpn.status.value.phase != ConnectionPhase.DISCONNECTED
            ) return
            // Settings are re-read from the repository here rather than taken from the uiState
            // snapshot, which may be stale.
            val fresh = dependencies.settings.fetchActiveMode()
            if (!fresh.autoConnect) return
            if (dependencies.settings.isAutoConnectPaused()) return
            // Preferred location first, otherwise the first one that is not unavailable.
            val location = (dependencies.locations.primaryView.value as List<VpnLocation>).firstOrNull { it.id == fresh.preferredLocationId }
                ?: (dependencies.locations.primaryView.value as List<VpnLocation>).firstOrNull { it.availability != LocationAvailability.UNAVAILABLE }
                ?: return
            dependencies.vpn.connect(location, fresh)
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            uiMessage.value = UiMessage(R.string.ui_auto_connect_could_not_start_tap_connect)
        }
    }

    /**
     * The fastest-server probe is stopped, and the download comparison is cancelled and awaited
     * before auto-connect is switched off. A failure to save that switch shows a message, but the
     * connection is still attempted. The method returns false only when connect throws
     * SafeErrorException, which is reported through handleError.
     */
    internal suspend fun connectToServer(location: VpnLocation, settings: AppSettings): Boolean {
        cancelAutoReconnect()
        dependencies.downloadComparison.cancelAndAwait()
        setAutoConnect(false)
        return try {
            dependencies.vpn.connect(location, settings)
            true
        } catch (e: SafeErrorException) {
            handleError(e.safeError)
            false
        }
    }

    // Members that MainActivity, its action classes and the screens' references call.

    /** The repositories, under the name MainActivity and the action classes read them by. */
    @JvmField
    val services: RepositoryGraph = dependencies

    // At most one start request waits; MainActivity takes it while it is started.
    private val startRequests = Channel<Unit>(Channel.CONFLATED)

    /** VPN start requests; MainActivity runs the disclosure and consent steps for each one. */
    val vpnStartRequests: Flow<Unit> = startRequests.receiveAsFlow()

    /**
     * trySend never suspends on a conflated channel, so repeated requests before MainActivity
     * collects collapse into one.
     */
    fun requestVpnStart() {
        startRequests.trySend(Unit)
    }

    /** Drops a start request that MainActivity has not taken yet. */
    fun cancelStart() {
        // Removes the pending request if there is one. When nothing waits, this has no effect.
        startRequests.tryReceive()
    }

    /**
     * The outcome of the disclosure and consent steps: true starts the connection that waits for
     * permission, false records that permission is missing.
     */
    fun setProtection(requested: Boolean) {
        // Passes the consent result straight to the VPN repository.
        dependencies.vpn.startVpnIfPermitted(requested)
    }

    /** Stores Standard protection, applies it to a running connection, then asks for a start again. */
    fun useStandardProtection(): Job = viewModelScope.launch {
        dependencies.settings.emitEvent { it.copy(protectionPreference = SpeedTestMode.Standard) }
        dependencies.vpn.state.setProtectionMode(SpeedTestMode.Standard)
        // The request is made only after the new mode has been saved and applied, so the start
        // that follows uses Standard protection.
        requestVpnStart()
    }

    /** The app left the foreground: the fastest-server probe and the download comparison stop. */
    fun onBackground() {
        cancelAutoReconnect()
        cancelPendingConnect()
    }

    /** The activity stopped: a message still up is not shown again when it comes back. */
    fun onStopped() {
        uiMessage.value = null
    }

    // The actions the Home and Settings screens launch; DrawStyle holds their bodies.

    /** Checks the staging channel for an update now. */
    fun checkStagingUpdates(): Job = viewModelScope.launch(block = DrawStyle(this, null, 0))

    /**
     * Runs DrawStyle with index 1 in viewModelScope. The returned Job lets the caller wait for it
     * or cancel it, and the job ends when the view model is cleared.
     */
    fun disconnect(): Job = viewModelScope.launch(block = DrawStyle(this, null, 1))

    /** Downloads the update the last staging check found. */
    fun downloadStagingFixture(): Job = viewModelScope.launch(block = DrawStyle(this, null, 2))

    /**
     * Runs DrawStyle with index 3 in viewModelScope, on the same terms as the other DrawStyle
     * actions.
     */
    fun installStagingUpdate(): Job = viewModelScope.launch(block = DrawStyle(this, null, 3))

    /** Stops the VPN, ends the session and returns to the login screen. */
    fun logout(): Job = viewModelScope.launch(block = DrawStyle(this, null, 4))

    /** Asks the VPN service to retry a failed location rotation. */
    fun retryRotation(): Job = viewModelScope.launch(block = DrawStyle(this, null, 5))

    companion object {
        // Groups five connection phases as active. DISCONNECTED, which tryAutoConnect requires, is
        // not among them.
        val activeStates = setOf(
            ConnectionPhase.CONNECTED,
            ConnectionPhase.SWITCHING,
            ConnectionPhase.RECONNECTING,
            ConnectionPhase.WAITING_FOR_NETWORK,
            ConnectionPhase.PROTECTION_ISSUE,
        )
    }
}

/** Auto-connect starts the VPN service, so it is offered where the service is. */
private val app.dns.filter.AppCapabilities.autoConnect get() = vpnService

