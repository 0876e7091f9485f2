package app.account.sync

/**
 * How an access-token refresh in SessionRepository ended: a new token is in place
 * ([AuthorizedState]), the session is over ([UnauthorizedState]), or the refresh failed for now
 * and the stored tokens are kept ([TemporaryFailure]).
 */
interface RefreshResult

object AuthorizedState : RefreshResult

object UnauthorizedState : RefreshResult
