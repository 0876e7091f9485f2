/*
 * Runs one background job on the account repository, chosen by an integer kind: 0 loads the
 * session, 1 syncs state, 2 loads remote configs, and any other value refreshes servers.
 */
package app.account.sync

import com.velnovel.sornvpn.network.ProtectedApiConfig

// Runs one of the account repository's background jobs, selected by kind.
internal class SessionSyncJob(
    val owner: AccountRepository,
    val kind: Int,
) {
    suspend operator fun invoke(): Any? =
        when (kind) {
            CONNECTION_SESSION -> owner.sessionStore.loadSession()
            CONNECTION_SYNC_WORKER -> owner.stateHolder.sync()
            // Kinds 2 and 3 cast the account store's result to ProtectedApiConfig, so any other
            // result type throws ClassCastException.
            CONNECTION_REMOTE_CONFIGS ->
                owner.sessionStore.loadRemoteConfigs(owner.accountStore.invoke() as ProtectedApiConfig)
            else ->
                owner.stateHolder.refreshServers(owner.accountStore.invoke() as ProtectedApiConfig)
        }

    companion object {
        const val CONNECTION_SESSION = 0
        const val CONNECTION_SYNC_WORKER = 1
        const val CONNECTION_REMOTE_CONFIGS = 2
        /**
         * Not matched by name in invoke; it reaches the else branch, as does any unknown kind.
         */
        const val VPN_SERVER_REFRESH = 3
    }
}
