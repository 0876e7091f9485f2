/*
 * Continuation frame for SessionHelper.checkInternetReachable. Resuming it stores the value, sets
 * the top bit of resumeState and re-enters that method with a null first argument, passing its
 * result back.
 */
package app.vpn;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StartContinuation2 extends ContinuationImpl {

    public final SessionHelper owner;

    public Object pendingResult;

    public int resumeState;

    public StartContinuation2(SessionHelper owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        pendingResult = $result;
        resumeState |= Integer.MIN_VALUE;
        return this.owner.checkInternetReachable(null, this);
    }
}
