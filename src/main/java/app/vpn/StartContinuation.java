/*
 * Continuation for a suspending CompositeVpnEngine.start call; resuming it stores the incoming
 * value, sets label's sign bit and re-enters start, returning its result unchanged.
 */
package app.vpn;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StartContinuation extends ContinuationImpl {
    public final CompositeVpnEngine owner;
    public Object result;
    public int label;

    public StartContinuation(CompositeVpnEngine compositeVpnEngine, ContinuationImpl continuation) {
        super(continuation);
        this.owner = compositeVpnEngine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object start = this.owner.start(this);
        return start;
    }
}
