/*
 * Continuation for a suspending CompositeVpnEngine.stop call; invokeSuspend keeps the incoming
 * value in result, sets label's sign bit and re-enters stop with itself, handing back whatever
 * stop returns, suspended marker included.
 */
package app.vpn;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class ResultContinuation extends ContinuationImpl {
    public final CompositeVpnEngine owner;
    public Mutex lockSpill;
    public int intSpill0;
    public int intSpill1;
    public Object result;
    public int label;

    public ResultContinuation(CompositeVpnEngine compositeVpnEngine, ContinuationImpl continuation) {
        super(continuation);
        this.owner = compositeVpnEngine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.owner.stop(this);
        return outcome;
    }
}
