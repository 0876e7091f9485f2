package app.vpn

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.account.sync.PreferenceKeys
import app.account.sync.SessionRepository
import app.account.sync.ServerPolicyParser
import app.account.sync.SornSettings
import app.dns.filter.AndroidProtectionStatus
import app.dns.filter.AppSettings
import app.dns.filter.CachedTransportPolicy
import app.dns.filter.ConnectionPhase
import app.dns.filter.ConnectionSnapshot
import app.dns.filter.ConsumerError
import app.dns.filter.LoginError
import app.dns.filter.Protocol
import app.dns.filter.ShouldBeConnected
import app.dns.filter.SpeedTestMode
import app.dns.filter.SplitTunnelPolicy
import app.dns.filter.VpnConnectionPlan
import app.dns.filter.VpnLocation
import app.dns.policy.dnsPolicyFor
import com.velnovel.sornvpn.network.ApiConfigurationRequest
import com.velnovel.sornvpn.network.ApiConfigurationResponse
import com.velnovel.sornvpn.network.ProtectedApiConfig
import domain.DesiredState
import domain.ShouldBeDisconnected
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * Two components the shrinker merged into one class, told apart by how they are built:
 * - `TunnelController(0)`: the process-wide VPN runtime state ([VpnStateHolder.state]) in [scope].
 *   Every change is tied to a generation; work holding an older generation is stale and changes
 *   nothing.
 * - `TunnelController(context, scope)`: the app settings, kept in the shared preferences DataStore
 *   and published in [state].
 * - `TunnelController(9, sessions, freshApis)`: the tunnel material, the configuration (`POST
 *   configuration`) a location's tunnel needs, fetched over fresh protected APIs.
 */
class TunnelController private constructor(
    private val kind: Int,
    private val context: Context?,
    private val coroutineScope: CoroutineScope?,
    private val sessions: SessionRepository? = null,
    private val freshApis: (() -> Any?)? = null,
) {
    constructor(kind: Int) : this(kind, null, null)

    constructor(context: Context, scope: CoroutineScope) : this(1, context.applicationContext, scope)

    /** [freshApis] gives a new ProtectedApiConfig (ApiClientFactory.freshProtectedConfigurationApis). */
    constructor(kind: Int, sessions: SessionRepository, freshApis: () -> Any?) :
        this(kind, null, null, sessions, freshApis)

    /** The VPN runtime state. */
    @JvmField
    val scope = MutableStateFlow(VpnRuntimeState(null, null, 0L, false, null, 0x1F))

    /** The stored settings, kept current while the app runs. */
    val state: StateFlow<AppSettings> by lazy {
        dataStore.data.map { SornSettings.readSettings(it) }
            .stateIn(coroutineScope!!, SharingStarted.Eagerly, AppSettings())
    }

    /** The settings DataStore, the one instance that [SornSettings] keeps for the app. */
    val dataStore: DataStore<Preferences>
        get() = SornSettings.settingsDataStore.getValue(context!!, SornSettings.settingsProperties[0])

    /**
     * Replaces the state with `transform(state)` when [generation] is still current. Callers hold
     * this object's lock. Returns whether the state changed.
     */
    fun applyUpdate(generation: Long, transform: (VpnRuntimeState) -> Any?): Boolean {
        val current = scope.value
        if (current.generation != generation) return false
        val next = transform(current) as VpnRuntimeState
        if (next == current) return false
        scope.value = next
        return true
    }

    /** The plan of the connect intent, while [generation] is still the current one. */
    fun getPlanIfCurrent(generation: Long): VpnConnectionPlan? {
        val current = scope.value
        val intent = current.intent as? ShouldBeConnected ?: return null
        if (current.generation != generation) return null
        return planOf(intent)
    }

    private fun planOf(intent: ShouldBeConnected) = VpnConnectionPlan(
        intent.location,
        intent.protocol,
        intent.port,
        intent.autoReconnect,
        intent.splitTunnelPolicy,
        intent.multiHopEnabled,
        intent.multiHopEntryId,
        intent.dnsPolicy,
        intent.protectionPreference,
    )

    /**
     * The tunnel of [generation] is lost: RECONNECTING with auto-reconnect, otherwise a protection
     * issue (StateCopyLambda kind 0); [guardActive] tells whether the blocking guard keeps traffic
     * from leaking meanwhile.
     */
    fun setKillSwitch(generation: Long, guardActive: Boolean) {
        synchronized(this) {
            applyUpdate(generation, StateCopyLambda(0, guardActive))
        }
    }

    /** The user wants to connect to [location] with [settings]: a new generation waits for permission. */
    fun requestConnection(location: VpnLocation, settings: AppSettings) {
        val intent = ShouldBeConnected(
            location,
            settings.protocol ?: Protocol.AUTOMATIC,
            null,
            settings.autoReconnect,
            SplitTunnelPolicy(settings.excludedPackages, settings.splitTunneling),
            settings.multiHopEnabled,
            settings.multiHopEntryId,
            dnsPolicyFor(settings),
            settings.effectiveProtectionPreference(),
        )
        synchronized(this) {
            // A new generation waits for Android's VPN permission (the state VpnScreenLambda kind 0
            // builds); the screen then asks MainActivity for the permission steps.
            scope.value = VpnScreenLambda(0, planOf(intent), this).invoke(scope.value.generation + 1, intent) as VpnRuntimeState
        }
    }

    /** The user wants to disconnect: a new generation makes running work stale. */
    fun requestDisconnect() {
        synchronized(this) {
            val current = scope.value
            scope.value = current.with(
                snapshotWith(current.connection, ConnectionPhase.DISCONNECTING, false, null),
                ShouldBeDisconnected,
                current.generation + 1,
            )
        }
    }

    /** Android's VPN permission was not given: the connect intent ends with an error shown. */
    fun markPermissionRequired() {
        synchronized(this) {
            val current = scope.value
            val error = ConsumerError(
                LoginError.PERMISSION_REQUIRED,
                "VPN permission required",
                "Allow SORN VPN to set up a VPN connection, then connect again.",
                true,
            )
            scope.value = current.with(
                snapshotWith(current.connection, ConnectionPhase.ERROR, false, error),
                ShouldBeDisconnected,
                current.generation + 1,
            )
        }
    }

    /** A changed protection setting reaches the running connection. */
    fun setProtectionMode(mode: SpeedTestMode) {
        synchronized(this) {
            val current = scope.value
            val intent = current.intent as? ShouldBeConnected ?: return
            if (intent.protectionPreference == mode) return
            scope.value = current.with(current.connection, ShouldBeConnected.`copy$default`(intent, mode))
        }
    }

    /**
     * A physical network came or went. While one is gone, a wanted connection waits for it on a
     * new generation ([guardActive]: the blocking guard holds traffic meanwhile). When one comes
     * back, the generation of a connection that waited for it is returned so the service resumes
     * it; otherwise null.
     */
    fun markConnecting(available: Boolean, guardActive: Boolean): Long? {
        synchronized(this) {
            val current = scope.value
            val waiting = current.intent is ShouldBeConnected &&
                current.connection.phase != ConnectionPhase.WAITING_FOR_PERMISSION
            if (!available) {
                scope.value = if (waiting) {
                    current.with(
                        snapshotWith(current.connection, ConnectionPhase.WAITING_FOR_NETWORK, guardActive, null),
                        generation = current.generation + 1,
                    ).withNetwork(false)
                } else {
                    current.withNetwork(false)
                }
                return null
            }
            if (waiting && current.connection.phase == ConnectionPhase.WAITING_FOR_NETWORK) {
                scope.value = current.with(
                    snapshotWith(current.connection, ConnectionPhase.PREPARING, current.connection.transitionProtectionActive, null),
                ).withNetwork(true)
                return current.generation
            }
            scope.value = current.withNetwork(true)
            return null
        }
    }

    /** Android's always-on / lockdown status as last read by the service. */
    fun updateAndroidStatus(status: AndroidProtectionStatus) {
        synchronized(this) {
            val current = scope.value
            scope.value = VpnRuntimeState(
                current.connection, current.intent, current.generation,
                current.physicalNetworkAvailable, status, current.vpnDnsServers,
            )
        }
    }

    /**
     * The service stopped while [generation] still wanted a connection: the state shows it
     * disconnected and a new generation makes running work stale.
     */
    fun markStopped(generation: Long, trafficBlocked: Boolean) {
        synchronized(this) {
            val current = scope.value
            if (current.generation != generation) return
            scope.value = current.with(
                snapshotWith(current.connection, ConnectionPhase.DISCONNECTED, trafficBlocked, null),
                ShouldBeDisconnected,
                current.generation + 1,
            )
        }
    }

    /** The connect attempt of [generation] failed with [error]; [guardActive]: traffic is blocked. */
    fun markFailed(generation: Long, error: ConsumerError, guardActive: Boolean): Boolean =
        synchronized(this) { applyUpdate(generation, ProtectionIssueLambda(guardActive, error)) }

    /**
     * Protection could not be restored for [generation] (a reconnect or rotation gave up);
     * [trafficBlocked]: the blocking guard holds traffic.
     */
    fun markProtectionIssue(generation: Long, trafficBlocked: Boolean = false): Boolean =
        synchronized(this) { applyUpdate(generation, ProtectionFailureLambda(trafficBlocked, false, false)) }

    /**
     * The setup of [generation] was cancelled: the connection is reset to disconnected on a new
     * generation, as when the service stops, instead of ending in a protection issue.
     */
    fun resetConnection(generation: Long) = markStopped(generation, false)

    /**
     * Moves a wanted connection of [generation] to SWITCHING towards [plan] (the current target
     * when null) on a new generation, which is returned; null when [generation] is stale.
     */
    fun beginSwitch(generation: Long, plan: VpnConnectionPlan?): Long? {
        synchronized(this) {
            val current = scope.value
            val intent = current.intent as? ShouldBeConnected ?: return null
            if (current.generation != generation) return null
            val target = plan?.let {
                ShouldBeConnected(
                    it.location, it.protocol, it.port, it.autoReconnect, it.splitTunnelPolicy,
                    it.multiHopEnabled, it.multiHopEntryId, it.dnsPolicy, it.protectionPreference,
                )
            } ?: intent
            val s = current.connection
            val snapshot = ConnectionSnapshot(
                ConnectionPhase.SWITCHING, s.step, target.location,
                if (target.location != s.location) s.location else s.switchingFrom,
                target.protocol, s.connectedSince, s.currentPublicIp, s.currentPublicIpState, s.vpnPublicIp,
                s.protection, s.multiHopEntry, s.transitionProtectionActive, target.splitTunnelPolicy, null,
                s.verifiedDns, target.protectionPreference,
            )
            scope.value = current.with(snapshot, target, generation + 1)
            return generation + 1
        }
    }

    /**
     * The tunnel of [generation] is up and verified as [session]: the state shows it connected.
     * Returns whether the state changed.
     */
    fun markConnected(generation: Long, session: BackendVerification): Boolean {
        synchronized(this) {
            val intent = scope.value.intent as? ShouldBeConnected ?: return false
            return applyUpdate(generation, ServiceLambda(3, session, intent))
        }
    }

    /** The settings as stored now. */
    suspend fun fetchActiveMode(): AppSettings = dataStore.data.map { SornSettings.readSettings(it) }.first()

    /** Writes `transform(settings)` back to the store, all fields at once. */
    suspend fun emitEvent(transform: (AppSettings) -> AppSettings) {
        @Suppress("UNCHECKED_CAST")
        val write = ConfigSyncCoroutine(transform, this, null, 1) as suspend (MutablePreferences) -> Unit
        dataStore.edit(write)
    }

    /** The DNS installation id, made and stored the first time it is asked for. */
    suspend fun awaitValue(): String {
        @Suppress("UNCHECKED_CAST")
        val key = PreferenceKeys.dnsInstallationId as Preferences.Key<String>
        dataStore.data.first()[key]?.let { return it }
        var id = ""
        dataStore.edit { prefs ->
            // Another caller may have stored one meanwhile; that one is kept.
            id = prefs[key] ?: UUID.randomUUID().toString().also { prefs[key] = it }
        }
        return id
    }

    /**
     * A manual connect pauses auto-connect ([enabled] false); the pause stays in the settings until
     * the user turns Auto-connect on again (ConfigSyncCoroutine clears it then).
     */
    suspend fun setAutoConnect(enabled: Boolean) {
        val pause = VpnNetworkCheck(ApkUpdateVerifier(context!!, false), !enabled)
        dataStore.edit { pause.persistAutoConnectSuppressed(it) }
    }

    /** Whether auto-connect is paused since a manual connect. */
    suspend fun isAutoConnectPaused(): Boolean {
        @Suppress("UNCHECKED_CAST")
        val key = PreferenceKeys.autoConnectSuppressed as Preferences.Key<Boolean>
        return dataStore.data.first()[key] == true
    }

    /** Whether the user wants the VPN on; a reset teardown turns it OFF. */
    val desiredState = MutableStateFlow(DesiredState.ON)

    /** Whether the user asked to disconnect: a reset teardown turned [desiredState] OFF. */
    fun isDisconnectRequested(): Boolean = desiredState.value == DesiredState.OFF

    /** The transport policy stored by the last successful fetch, or null when none is stored. */
    suspend fun resolveRemoteProfile(): CachedTransportPolicy? {
        @Suppress("UNCHECKED_CAST")
        val policyKey = PreferenceKeys.transportPolicy as Preferences.Key<String>
        @Suppress("UNCHECKED_CAST")
        val fetchedAtKey = PreferenceKeys.transportPolicyFetchedAt as Preferences.Key<Long>
        val prefs = dataStore.data.first()
        val json = prefs[policyKey] ?: return null
        val fetchedAt = prefs[fetchedAtKey] ?: return null
        return CachedTransportPolicy(ServerPolicyParser.parse(json), fetchedAt)
    }

    /**
     * Tunnel material: the configuration for [request], over fresh protected APIs so the call
     * never goes through a tunnel; an expired access token is refreshed once.
     */
    suspend fun fetchConfiguration(request: ApiConfigurationRequest): ApiConfigurationResponse {
        val apis = freshApis!!() as ProtectedApiConfig
        return sessions!!.callWithRefresh(apis.authenticated, apis.raw) { it.fetchConfiguration(request) }
    }

    /**
     * The profile for [plan]'s location and protocol, with its credentials. Closing the result
     * wipes them.
     */
    suspend fun buildTunnelMaterial(plan: VpnConnectionPlan): SecretBuffers {
        val response = fetchConfiguration(
            ApiConfigurationRequest(plan.location.id, VpnConnectionManager.apiProtocolName(plan.protocol), plan.port?.opaqueId),
        )
        val credentials = response.credentials
        return SecretBuffers(
            plan.protocol,
            response.configuration.toByteArray(Charsets.UTF_8),
            credentials?.username.orEmpty().toCharArray(),
            credentials?.password.orEmpty().toCharArray(),
        )
    }

    /** The WireGuard configuration for [locationId]; the caller wipes the bytes when done. */
    suspend fun buildWireGuardConfig(locationId: String): ByteArray =
        fetchConfiguration(
            ApiConfigurationRequest(locationId, VpnConnectionManager.apiProtocolName(Protocol.WIREGUARD), null),
        ).configuration.toByteArray(Charsets.UTF_8)

    private fun VpnRuntimeState.with(
        connection: ConnectionSnapshot,
        intent: app.dns.filter.ConnectionIntent = this.intent,
        generation: Long = this.generation,
    ) = VpnRuntimeState(connection, intent, generation, physicalNetworkAvailable, androidProtection, vpnDnsServers)

    private fun VpnRuntimeState.withNetwork(available: Boolean) =
        VpnRuntimeState(connection, intent, generation, available, androidProtection, vpnDnsServers)

    private fun snapshotWith(
        s: ConnectionSnapshot,
        phase: ConnectionPhase,
        transitionProtection: Boolean,
        error: ConsumerError?,
    ) = ConnectionSnapshot(
        phase, s.step, s.location, s.switchingFrom, s.protocol, s.connectedSince, s.currentPublicIp,
        s.currentPublicIpState, s.vpnPublicIp, s.protection, s.multiHopEntry, transitionProtection,
        s.splitTunnelPolicy, error, s.verifiedDns, s.protectionPreference,
    )

    companion object {
        /** Stores [value] under [key], or removes the key when [value] is null. */
        @JvmStatic
        fun setOrRemoveSetting(
            controller: TunnelController,
            store: MutablePreferences,
            key: Preferences.Key<String>,
            value: String?,
        ) {
            if (value == null) store.remove(key) else store[key] = value
        }
    }
}
