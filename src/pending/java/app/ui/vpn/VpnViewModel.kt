package app.ui.vpn

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.sync.AuthStateModel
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
import app.dns.filter.TunnelMaterialState
import app.dns.filter.VpnLocation
import app.publicip.PublicIpCheckState
import app.vpn.SessionState
import com.velnovel.sornvpn.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/*
 * UI coordinator. Keeps local navigation and input state and combines the
 * repository flows into a single [UiState].
 */
class VpnViewModel(
    private val dependencies: RepositoryGraph
) : ViewModel() {

    private val screenState = MutableStateFlow(
        if (dependencies.capabilities.realAuth) Screen.RESTORING_SESSION else Screen.LOGIN
    )
    private val loginState = MutableStateFlow(LoginUiState())
    private val sessionRestoreState = MutableStateFlow(SessionRestoreUiState())
    private val uiMessage = MutableStateFlow<UiMessage?>(null)

    /**
     * The lambda receives the flows' latest values in argument order, so each index below is tied
     * to its position in this list. Inserting, removing or reordering a flow shifts every later
     * index, and the casts then fail at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    val uiState: StateFlow<UiState> = combine(
        screenState,
        loginState,
        sessionRestoreState,
        dependencies.auth.state,
        dependencies.vpn.state,
        dependencies.catalog.locations,
        dependencies.catalog.favorites,
        dependencies.settings.state,
        dependencies.installedApps.state,
        dependencies.vpn.transportPolicy,
        dependencies.vpn.sessionState,
        uiMessage,
        dependencies.fastestServer.state ?: flowOf(ProbeIdle),
        dependencies.dnsFiltering.state ?: flowOf(DnsFilteringState()),
        dependencies.publicIp.state ?: flowOf(PublicIpCheckState.Idle),
        dependencies.downloadComparison.state ?: flowOf(DownloadComparisonState()),
        dependencies.tunnelMaterial.state ?: flowOf(TunnelMaterialState.NONE),
    ) { values: Array<Any?> ->
        UiState(
            tunnelMaterial = values[16] as TunnelMaterialState,
            screen = values[0] as Screen,
            login = values[1] as LoginUiState,
            sessionRestore = values[2] as SessionRestoreUiState,
            auth = values[3] as AuthStateModel?,
            connection = values[4] as ConnectionSnapshot,
            locations = values[5] as List<VpnLocation>,
            favorites = values[6] as List<VpnLocation>,
            settings = values[7] as AppSettings,
            installedApps = values[8] as List<InstalledApp>,
            capabilities = dependencies.capabilities,
            transportPolicy = values[9] as TransportPolicy,
            sessionState = values[10] as SessionState,
            message = values[11] as UiMessage?,
            fastestServer = values[12] as ConnectionResult,
            downloadComparison = values[15] as DownloadComparisonState,
            dnsFiltering = values[13] as DnsFilteringState,
            publicIp = values[14] as PublicIpCheckState,
        )
    }.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        UiState(
            tunnelMaterial = TunnelMaterialState.NONE,
            screen = screenState.value,
            login = LoginUiState(),
            sessionRestore = SessionRestoreUiState(),
            auth = null,
            connection = ConnectionSnapshot(),
            locations = emptyList(),
            favorites = emptyList(),
            settings = AppSettings(),
            installedApps = emptyList(),
            capabilities = dependencies.capabilities,
            transportPolicy = TransportPolicy(),
            sessionState = SessionState(),
            message = null,
            fastestServer = ProbeIdle,
            downloadComparison = DownloadComparisonState(),
            dnsFiltering = DnsFilteringState(),
            publicIp = PublicIpCheckState.Idle,
        )
    )

    private var connectJob: Job? = null

    /**
     * This must stay below the connectJob declaration. Initializers run top to bottom, so a
     * restore started earlier would have its job overwritten with null.
     */
    init {
        if (dependencies.capabilities.realAuth) restoreSession()
    }

    val connectionEvents = dependencies.vpn.events

    override fun onCleared() {
        cancelPendingConnect()
        cancelAutoReconnect()
    }

    fun refreshScreen() {
        cancelPendingConnect()
        cancelAutoReconnect()
        // This reads auth from the combined snapshot, not from dependencies.auth.state directly.
        screenState.value = if (uiState.value.auth == null) Screen.LOGIN else Screen.HOME
    }

    fun cancelPendingConnect() {
            dependencies.downloadComparison.cancel()
        }

    fun cancelAutoReconnect() {
            dependencies.fastestServer.cancelProbe()
        }

    fun requestReconnect(saveAfterConnect: Boolean) {
        if (dependencies.downloadComparison.state?.value?.running == true) return
        if (!dependencies.capabilities.vpnRotation) return
        val state = uiState.value
        val fastest = dependencies.fastestServer
        // With multi-hop on, exit candidates exclude both the configured and the current entry
        // server and must offer WireGuard.
        val candidates = state.locations.filter { location ->
            if (!state.settings.multiHopEnabled) return@filter true
            location.id != state.settings.multiHopEntryId &&
                location.id != state.connection.multiHopEntry?.id &&
                location.protocols.contains(Protocol.WIREGUARD)
        }
        val preferredLocationId = state.settings.preferredLocationId
        // The check of probeJob, the cooldown and the launch all happen under one lock, so
        // concurrent calls cannot start two probes.
        synchronized(fastest.lock) {
            val activeJob = fastest.probeJob
            if (activeJob == null || !activeJob.isActive) {
                val access = fastest.accessProvider()
                // Earlier results are dropped when the account changed or they are no longer fresh.
                val resetResults = fastest.accountKey != access.accountKey ||
                    !ServerSelector.isFresh(fastest.results, fastest.wallClock())
                val blockReason = access.blockReason
                if (blockReason != null) {
                    fastest.scanState.value = Failed(blockReason, fastest.results, resetResults)
                } else if (!saveAfterConnect && !resetResults) {
                    fastest.scanState.value = Completed(fastest.results, true, false)
                } else {
                    val lastStartedAt = fastest.lastStartedAt
                    // One probe per minute at most.
                    val cooldownRemaining = if (lastStartedAt != null) {
                        // Example: a probe started 45 s ago leaves 15000 ms. A probe started 59
                        // 999 ms ago leaves 1 ms, which still rounds up to 1 s.
                        60000L - (fastest.elapsedClock() - lastStartedAt)
                    } else {
                        0L
                    }
                    if (cooldownRemaining > 0L) {
                        // Remaining cooldown in whole seconds, rounded up.
                        fastest.scanState.value = Failed(
                            BlockReason.COOLDOWN,
                            fastest.results,
                            resetResults,
                            ((cooldownRemaining + 999) / 1000).toInt()
                        )
                    } else {
                        val ranked = ServerSelector.rank(
                            candidates,
                            preferredLocationId,
                            if (resetResults) emptyList() else fastest.results
                        )
                        if (ranked.isEmpty()) {
                            fastest.scanState.value = Failed(BlockReason.NO_CANDIDATES, fastest.results, resetResults)
                        } else {
                            val generation = ++fastest.generation
                            // The cooldown starts when a probe is launched, not when it finishes,
                            // so a failing probe still blocks retries for a minute.
                            fastest.lastStartedAt = fastest.elapsedClock()
                            fastest.scanState.value = Running
                            val job = fastest.scope.launch(start = CoroutineStart.LAZY) {
                                fastest.probe(generation, ranked, access)
                            }
                            job.start()
                            // This is assigned while the lock is still held, so the next caller
                            // sees the active job.
                            fastest.probeJob = job
                        }
                    }
                }
            }
        }
    }

    fun navigateTo(newScreen: Screen) {
        if (newScreen != Screen.LOCATIONS) cancelPendingConnect()
        // Opening Locations notifies the fastest-server component. Any other screen stops the
        // comparison and the probe.
        if (newScreen != Screen.LOCATIONS) cancelAutoReconnect() else dependencies.fastestServer.onLocationsOpened()
        screenState.value = newScreen
    }

    suspend fun setAutoConnect(enabled: Boolean) {
        try {
            dependencies.settings.setAutoConnect(enabled)
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            uiMessage.value = UiMessage(R.string.ui_unable_to_save_the_auto_connect_preference)
        }
    }

    fun handleError(error: ConsumerError) {
        uiMessage.value = UiMessage(errorMessageResId(error))
        // An expired session returns to login and carries the error into the login form.
        if (error.kind == LoginError.SESSION_EXPIRED) {
            screenState.value = Screen.LOGIN
            loginState.value = LoginUiState(error = error)
        }
    }

    fun restoreSession() {
        // The job is used only to keep one restore running at a time. Only SafeErrorException is
        // turned into restore UI state.
        if (connectJob?.isActive == true) return
        screenState.value = Screen.RESTORING_SESSION
        // This clears the previous restore error before retrying.
        sessionRestoreState.value = SessionRestoreUiState()
        connectJob = viewModelScope.launch {
            try {
                val restored = dependencies.auth.restoreSession()
                screenState.value = if (restored) Screen.HOME else Screen.LOGIN
                // Auto-connect is attempted only after a successful restore.
                if (restored) tryAutoConnect()
            } catch (e: SafeErrorException) {
                sessionRestoreState.value = SessionRestoreUiState(errorMsg = errorMessageResId(e.error))
            }
        }
    }

    fun updateUi(transform: UiState.() -> UiState): Job {
        return viewModelScope.launch { updateState(transform) }
    }

    private suspend fun tryAutoConnect() {
        try {
            // Auto-connect never interrupts a connection that is not DISCONNECTED.
            if (!dependencies.capabilities.autoConnect ||
                dependencies.vpn.state.value.phase != ConnectionPhase.DISCONNECTED
            ) return
            // Settings are loaded again rather than taken from uiState, which may not have caught
            // up yet.
            val fresh = dependencies.settings.load()
            if (!fresh.autoConnect) return
            if (dependencies.settings.isAutoConnectPaused()) return
            // Preferred location first, otherwise the first one that is not unavailable.
            val location = dependencies.catalog.locations.value.firstOrNull { it.id == fresh.preferredLocationId }
                ?: dependencies.catalog.locations.value.firstOrNull { it.availability != LocationAvailability.UNAVAILABLE }
                ?: return
            dependencies.vpn.connect(location, fresh)
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            uiMessage.value = UiMessage(R.string.ui_auto_connect_could_not_start_tap_connect)
        }
    }

    /**
     * This stops the probe and waits for the download comparison to end before connecting. A
     * manual connect also turns auto-connect off, but a failure to save that only shows a message.
     */
    private suspend fun connectToServer(location: VpnLocation, settings: AppSettings): Boolean {
        cancelAutoReconnect()
        dependencies.downloadComparison.cancelAndJoin()
        setAutoConnect(false)
        return try {
            dependencies.vpn.connect(location, settings)
            true
        } catch (e: SafeErrorException) {
            handleError(e.error)
            false
        }
    }

    companion object {
        val activeStates = setOf(
            ConnectionPhase.CONNECTED,
            ConnectionPhase.SWITCHING,
            ConnectionPhase.RECONNECTING,
            ConnectionPhase.WAITING_FOR_NETWORK,
            ConnectionPhase.PROTECTION_ISSUE,
        )
    }
}
