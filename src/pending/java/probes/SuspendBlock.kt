package probes

import app.account.sync.SessionRepository
import app.api.NetworkApi
import app.dispatch.Dispatcher
import com.velnovel.sornvpn.network.ApiClientFactory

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

    override suspend fun fetchTransportPolicy(): String =
        session.callWithRefresh(factory.freshAuthenticatedApi()) { it.getTransportPolicy() }.string()
}
