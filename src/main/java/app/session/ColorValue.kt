package app.session

import app.account.sync.SessionRepository
import app.dns.filter.AccountSummary
import com.velnovel.sornvpn.network.ApiMappingKt.toDomain
import com.velnovel.sornvpn.network.ProtectedApiConfig
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds the signed-in account (`GET account`). ServiceFactory sets every field right after
 * construction: [source] is the session repository, [stateView] and [stateFlow] are one
 * MutableStateFlow starting at null (no account, signed out).
 */
class ColorValue {
    lateinit var source: SessionRepository
    lateinit var stateView: MutableStateFlow<AccountSummary?>
    lateinit var stateFlow: MutableStateFlow<AccountSummary?>

    /** The account as the account repository writes it. */
    val mutableAccount: MutableStateFlow<AccountSummary?> get() = stateFlow

    /** The account as readers see it; null while signed out. */
    val account: StateFlow<AccountSummary?> get() = stateView

    /** Null while there is no session (the VPN service reads it before rotating). */
    val token: StateFlow<AccountSummary?> get() = stateView

    /** Loads the account over the session's own authenticated API (after sign-in). */
    suspend fun loadSession(): AccountSummary {
        val envelope = source.callWithRefresh(source.authenticatedApi) { it.getAccount() }
        return toDomain(envelope.account).also { stateFlow.value = it }
    }

    /** Loads the account over freshly built protected APIs (during a session restore). */
    suspend fun loadRemoteConfigs(config: ProtectedApiConfig): AccountSummary {
        val envelope = source.callWithRefresh(config.authenticated, config.raw) { it.getAccount() }
        return toDomain(envelope.account).also { stateFlow.value = it }
    }

    // The names the resume frames CollectorContinuation and ReasonCollectContinuation call.
    suspend fun awaitValue(): Any = loadSession()

    suspend fun collect(config: ProtectedApiConfig?): Any = loadRemoteConfigs(checkNotNull(config))
}
