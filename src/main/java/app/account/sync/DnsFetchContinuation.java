/*
 * Coroutine frame that carries SessionRepository.refreshSession across suspensions, keeping the
 * resume label, any caught error and the last result.
 */
package app.account.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DnsFetchContinuation extends ContinuationImpl {
    public int label;
    public Throwable error;
    public Object result;
    public final SessionRepository repository;

    public DnsFetchContinuation(SessionRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Re-enters refreshSession with this frame, so the call continues from the state kept in
        // these fields.
        return this.repository.refreshSession(this);
    }
}
