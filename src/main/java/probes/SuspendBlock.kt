package probes

import app.account.sync.SessionRepository
import app.api.NetworkApi
import app.dispatch.Dispatcher
import app.dns.filter.ConsumerError
import app.dns.filter.LoginError
import app.dns.filter.SafeErrorException
import com.velnovel.sornvpn.network.ApiClientFactory
import retrofit2.HttpException

/**
 * Two parts of the repository graph that ServiceFactory builds from the session repository and
 * the API factory; the order of the two arguments picks which. Built with (session, factory) it
 * is the lazy maker of the public-IP repository; built with (factory, session) it fetches the
 * transport policy for SessionController, refreshing the session when the token has expired.
 */
class SuspendBlock private constructor(
    private val session: SessionRepository,
    private val factory: ApiClientFactory,
) : () -> Any, NetworkApi {
    constructor(session: SessionRepository, factory: ApiClientFactory, unused: Any?) : this(session, factory)

    constructor(factory: ApiClientFactory, session: SessionRepository, unused: Any?) : this(session, factory)

    /** The public-IP repository (`GET public-ip`) over a fresh authenticated API. */
    override fun invoke(): Any = Dispatcher(factory.freshAuthenticatedApi())

    override suspend fun fetchTransportPolicy(): String {
        val api = factory.freshAuthenticatedApi()
        try {
            return api.getTransportPolicy().string()
        } catch (e: HttpException) {
            // Only an expired access token (401) is retried, once, after the session is refreshed.
            if (e.code() != 401) throw e
        }
        // A refresh token that is missing or rejected leaves no session: the caller surfaces that.
        session.restoreSession { factory.getRawApi() }
            ?: throw SafeErrorException(ConsumerError(LoginError.SESSION_EXPIRED, "Session expired", "Sign in to SORN VPN again.", true))
        return api.getTransportPolicy().string()
    }
}
