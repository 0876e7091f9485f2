package a7

import android.content.Context
import app.account.sync.SessionRepository
import app.vpn.VpnTaskCoroutine
import com.velnovel.sornvpn.network.ApiLocationsResponse
import com.velnovel.sornvpn.network.ApiMappingKt.toDomain
import com.velnovel.sornvpn.network.ProtectedApiConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * One class for two repositories that ServiceFactory builds and wires field by field:
 * - locations (`GET locations`): [owner] is the session repository, [primary] the location list,
 *   [secondary] the port list; each view is the same flow as its slot.
 * - installed apps: [owner] is the application context, [primary] the app scope, [secondary] and
 *   [primaryView] one flow with the other installed apps; [start] loads them.
 * [kind] is the shrunk build's class id (both pass 0).
 */
class DataSource(@JvmField val kind: Int) {
    @JvmField
    var owner: Any? = null

    @JvmField
    var primary: Any? = null

    lateinit var secondary: MutableStateFlow<List<Any?>>
    lateinit var primaryView: MutableStateFlow<List<Any?>>
    lateinit var secondaryView: MutableStateFlow<List<Any?>>

    // Locations: the lists the account repository fills and clears.
    @Suppress("UNCHECKED_CAST")
    val entries: MutableStateFlow<List<Any?>> get() = primary as MutableStateFlow<List<Any?>>
    val extraEntries: MutableStateFlow<List<Any?>> get() = secondary
    val availableEntries: MutableStateFlow<List<Any?>> get() = primaryView
    val state: MutableStateFlow<List<Any?>> get() = primaryView

    // Installed apps: what VpnTaskCoroutine kind 4 reads and writes.
    val context: Context get() = owner as Context
    val installedApps: MutableStateFlow<List<Any?>> get() = secondary

    /** Loads the other installed apps once, in the app scope, off the main thread. */
    fun start() {
        (primary as CoroutineScope).launch(Dispatchers.IO) { VpnTaskCoroutine(4, null, this@DataSource)(this) }
    }

    /** Loads locations and ports over the session's own authenticated API (after sign-in). */
    suspend fun sync() {
        val session = owner as SessionRepository
        publish(session.callWithRefresh(session.authenticatedApi) { it.getLocations() })
    }

    /** Loads locations and ports over freshly built protected APIs (during a session restore). */
    suspend fun refreshServers(config: ProtectedApiConfig) {
        val session = owner as SessionRepository
        publish(session.callWithRefresh(config.authenticated, config.raw) { it.getLocations() })
    }

    private fun publish(response: ApiLocationsResponse) {
        entries.value = response.locations.map { toDomain(it) }
        extraEntries.value = response.ports.map { toDomain(it) }
    }

    // The names the resume frames LocationContinuation and MonitorContinuation call.
    suspend fun fetch(config: ProtectedApiConfig?) = refreshServers(checkNotNull(config))

    suspend fun watch() = sync()
}
