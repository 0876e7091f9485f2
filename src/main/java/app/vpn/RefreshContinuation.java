/*
 * Continuation for a suspending SessionHelper.getActiveNetwork call; resuming it saves the
 * incoming value, sets label's sign bit and re-enters getActiveNetwork with a null first argument,
 * so all state comes from this object.
 */
package app.vpn;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshContinuation extends ContinuationImpl {
    public final SessionHelper owner;
    public String stringSpill;
    public int intSpill0;
    public int intSpill1;
    public Object result;
    public int label;

    public RefreshContinuation(SessionHelper sessionHelper, ContinuationImpl continuation) {
        super(continuation);
        this.owner = sessionHelper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;

        Object activeNetwork = this.owner.getActiveNetwork(null, this);
        return activeNetwork;
    }
}
