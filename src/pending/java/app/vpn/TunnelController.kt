package app.vpn

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.account.sync.PreferenceKeys
import app.account.sync.ServerPolicyParser
import app.account.sync.SornSettings
import app.dns.filter.AppSettings
import app.dns.filter.CachedTransportPolicy
import app.dns.filter.ConnectionPhase
import app.dns.filter.ConnectionSnapshot
import app.dns.filter.ConsumerError
import app.dns.filter.DnsPolicy
import app.dns.filter.DnsPolicyMode
import app.dns.filter.LoginError
import app.dns.filter.Protocol
import app.dns.filter.ShouldBeConnected
import app.dns.filter.SpeedTestMode
import app.dns.filter.SplitTunnelPolicy
import app.dns.filter.VpnConnectionPlan
import app.dns.filter.VpnLocation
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
 */
class TunnelController private constructor(
    private val kind: Int,
    private val context: Context?,
    private val coroutineScope: CoroutineScope?,
) {
    constructor(kind: Int) : this(kind, null, null)

    constructor(context: Context, scope: CoroutineScope) : this(1, context.applicationContext, scope)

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
    fun applyUpdate(generation: Long, transform: (VpnRuntimeState) -> VpnRuntimeState): Boolean {
        val current = scope.value
        if (current.generation != generation) return false
        val next = transform(current)
        if (next == current) return false
        scope.value = next
        return true
    }

    /** The plan of the connect intent, while [generation] is still the current one. */
    fun getPlanIfCurrent(generation: Long): VpnConnectionPlan? {
        val current = scope.value
        val intent = current.intent as? ShouldBeConnected ?: return null
        if (current.generation != generation) return null
        return VpnConnectionPlan(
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
    }

    /**
     * The tunnel is being restarted for [generation]; [guardActive] tells whether the blocking
     * guard keeps traffic from leaking meanwhile.
     */
    fun setKillSwitch(generation: Long, guardActive: Boolean) {
        synchronized(this) {
            applyUpdate(generation) { current ->
                if (current.intent !is ShouldBeConnected) {
                    current
                } else {
                    current.with(snapshotWith(current.connection, ConnectionPhase.RECONNECTING, guardActive, null))
                }
            }
        }
    }

    /** The user wants to connect to [location] with [settings]: a new generation starts preparing. */
    fun requestConnection(location: VpnLocation, settings: AppSettings) {
        val dnsMode = settings.dnsMode
        val intent = ShouldBeConnected(
            location,
            settings.protocol ?: Protocol.AUTOMATIC,
            null,
            settings.autoReconnect,
            SplitTunnelPolicy(settings.excludedPackages, settings.splitTunneling),
            settings.multiHopEnabled,
            settings.multiHopEntryId,
            DnsPolicy(
                dnsMode,
                if (dnsMode == DnsPolicyMode.Custom) settings.customDns else null,
                dnsMode == DnsPolicyMode.Sorn && settings.desiredDnsFilters.isNotEmpty(),
            ),
            settings.effectiveProtectionPreference(),
        )
        synchronized(this) {
            val current = scope.value
            val snapshot = ConnectionSnapshot(
                ConnectionPhase.PREPARING, location, intent.protocol, null,
                intent.splitTunnelPolicy, null, intent.protectionPreference, 0x2200,
            )
            scope.value = current.with(snapshot, intent, current.generation + 1)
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

    private fun VpnRuntimeState.with(
        connection: ConnectionSnapshot,
        intent: app.dns.filter.ConnectionIntent = this.intent,
        generation: Long = this.generation,
    ) = VpnRuntimeState(connection, intent, generation, physicalNetworkAvailable, androidProtection, vpnDnsServers)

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
