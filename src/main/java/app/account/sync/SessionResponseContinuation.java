/*
 * Coroutine frame for SessionRepository.signIn that holds the API session response and a saved
 * flag between suspensions, so signIn can continue where it stopped.
 */
package app.account.sync;

import com.velnovel.sornvpn.network.ApiSessionResponse;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SessionResponseContinuation extends ContinuationImpl {
    public ApiSessionResponse response;
    public boolean savedFlag;
    public int label;
    public Object result;
    public final SessionRepository repository;

    public SessionResponseContinuation(SessionRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Re-enters signIn with null and false, passing this frame to carry the resume point.
        return this.repository.signIn(null, false, this);
    }
}
