/*
 * Manages sign-in tokens. signIn trades a password for an access and refresh token pair.
 * callWithRefresh runs authenticated calls and, on a 401, refreshes once and retries.
 * restoreSession rebuilds a session from a saved refresh token. refreshSession deletes the server
 * session and then clears local state. The access token lives in sessionStore, and the refresh
 * token lives in refreshTokenChars and, when remembered, in tokenStorage. Within this class,
 * saveSession and clearSession write all three.
 */
package app.account.sync

import app.dns.filter.ConsumerError
import app.dns.filter.LoginError
import app.dns.filter.SafeErrorException
import app.vpn.ResourceLoader
import app.vpn.SessionHelper
import com.velnovel.sornvpn.network.ApiErrorMapper
import com.velnovel.sornvpn.network.ApiRefreshRequest
import com.velnovel.sornvpn.network.ApiSessionRequest
import com.velnovel.sornvpn.network.ApiSessionResponse
import com.velnovel.sornvpn.network.MainApiService
import com.velnovel.sornvpn.network.SessionApiService
import com.velnovel.sornvpn.network.StringHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.util.concurrent.CancellationException

class SessionRepository(
    private val rawApi: SessionApiService,
    internal val authenticatedApi: MainApiService,
    @JvmField
    internal val sessionStore: StringHolder,
    private val tokenStorage: SessionHelper,
    private val errorMapper: ApiErrorMapper,
) {
    private val tokenProvider: () -> String = DEVICE_LABELS::defaultDeviceLabel
    /**
     * Serialises refreshAccessToken so that concurrent 401s cause only one refresh request, and
     * later waiters reuse the new token.
     */
    private val refreshMutex = Mutex()
    @JvmField
    @Volatile internal var refreshTokenChars: CharArray? = null

    /**
     * Holds the remember choice from the last save, so tokens saved after a refresh are persisted
     * the same way as the original sign-in.
     */
    private var rememberSession = false

    suspend fun signIn(password: CharArray, remember: Boolean): ApiSessionResponse {
        val secret = String(password).trim()
        // The caller's array is zeroed right after it is copied; the trimmed String copy remains
        // until it is collected.
        password.fill('\u0000')
        val response = try {
            rawApi.requestSessionKey(ApiSessionRequest(secret, tokenProvider()))
        } catch (e: Throwable) {
            // Cancellation is rethrown unchanged so it is not turned into a mapped error.
            if (e is CancellationException) throw e
            throw errorMapper.map(e)
        }
        saveSession(response, remember)
        return response
    }

    suspend fun refreshSession() {
        try {
            // With no access token there is nothing to delete remotely, but the finally block
            // still clears the refresh token and storage.
            if (sessionStore.value != null) {
                callWithRefresh(authenticatedApi, rawApi) { it.deleteSession() }
            }
        } catch (e: SafeErrorException) {
            // the local session is cleared below in every case
        } finally {
            clearSession()
        }
    }

    private suspend fun refreshAccessToken(staleToken: String, refreshApi: SessionApiService): RefreshResult =
        refreshMutex.withLock {
            val current = sessionStore.value
            // If another caller has already replaced the failing token (stale "A", store now "B"),
            // no refresh is made and the retry uses "B".
            if (current != null && current != staleToken) return@withLock AuthorizedState
            val refreshToken =
                refreshTokenChars?.copyOf()
                    ?: withContext(Dispatchers.IO) { tokenStorage.readRefreshToken() }
                    ?: return@withLock UnauthorizedState
            try {
                refreshApi.refreshSession(ApiRefreshRequest(String(refreshToken)))
                    .also { saveSession(it, rememberSession) }
                AuthorizedState
            } catch (e: HttpException) {
                // A 401 here means the refresh token itself was rejected, so the session ends;
                // other HTTP codes count as temporary.
                if (e.code() == 401) UnauthorizedState else TemporaryFailure(e)
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
                TemporaryFailure(e)
            } finally {
                refreshToken.fill('\u0000')
            }
        }

    suspend fun <T> callWithRefresh(
        authApi: MainApiService,
        refreshApi: SessionApiService = rawApi,
        block: suspend (MainApiService) -> T,
    ): T {
        // The token is captured before the call so refreshAccessToken can tell whether someone
        // else already refreshed it.
        val staleToken = sessionStore.value ?: throw sessionExpiredError()
        try {
            return block(authApi)
        } catch (e: HttpException) {
            // Only a 401 falls through to the refresh path; every other failure is mapped and
            // thrown.
            if (e.code() != 401) throw errorMapper.map(e)
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            throw errorMapper.map(e)
        }

        when (val result = refreshAccessToken(staleToken, refreshApi)) {
            AuthorizedState -> Unit
            UnauthorizedState -> {
                clearSession()
                throw sessionExpiredError()
            }
            is TemporaryFailure -> throw errorMapper.map(result.error, refreshing = true)
        }
        // This is the single retry after a refresh; a second 401 ends the session instead of
        // looping.
        return try {
            block(authApi)
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            throw if (e is HttpException && e.code() == 401) {
                clearSession()
                sessionExpiredError()
            } else errorMapper.map(e)
        }
    }

    @Throws(SafeErrorException::class)
    suspend fun restoreSession(callback: () -> SessionApiService): ApiSessionResponse? {
        val inMemoryToken = refreshTokenChars?.copyOf()
        val wasInMemory = inMemoryToken != null
        val refreshToken =
            inMemoryToken
                ?: withContext(Dispatchers.IO) { tokenStorage.readRefreshToken() }
        // the resulting map is discarded
        mapOf("present" to (refreshToken != null))
        if (refreshToken == null) return null
        return try {
            callback.invoke().refreshSession(ApiRefreshRequest(String(refreshToken)))
                .also { saveSession(it, if (wasInMemory) rememberSession else true) }
        } catch (e: HttpException) {
            if (e.code() != 401) {
                mapOf("status_code" to e.code())
                throw errorMapper.map(e, refreshing = true)
            }
            // A 401 means the refresh token is invalid, so local state is wiped and null reports
            // that no session exists.
            clearSession()
            null
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            mapOf("error_kind" to e::class.java.simpleName)
            throw errorMapper.map(e, refreshing = true)

        } finally {
            refreshToken.fill('\u0000')
        }
    }

    private suspend fun saveSession(response: ApiSessionResponse, remember: Boolean) =
        withContext(NonCancellable) {
            val refreshToken = response.refreshToken.toCharArray()
            sessionStore.value = response.accessToken
            refreshTokenChars = refreshToken
            rememberSession = remember
            // Storage receives its own copy, separate from the array held in refreshTokenChars.
            if (remember) tokenStorage.saveRefreshToken(refreshToken.copyOf())
        }

    private suspend fun clearSession() {
        sessionStore.value = null
        // Zeroing before dropping the reference clears the secret from the array for any holder
        // that still shares it.
        refreshTokenChars?.fill('\u0000')
        refreshTokenChars = null
        rememberSession = false
        withContext(Dispatchers.IO) { tokenStorage.clear() }
    }

    companion object {
        private val DEVICE_LABELS = UnusedHolder()

        private fun sessionExpiredError(): SafeErrorException =
            SafeErrorException(ConsumerError(
                LoginError.SESSION_EXPIRED,
                "Session expired",
                "Sign in to SORN VPN again.",
                true,
            ))

    }
}
