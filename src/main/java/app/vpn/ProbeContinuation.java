/*
 * Continuation for a suspending VpnConnectionManager2.start call; resuming it records the incoming
 * value, sets label's sign bit and calls start again with itself, returning that result unchanged,
 * suspended marker included.
 */
package app.vpn;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class ProbeContinuation extends ContinuationImpl {
    public final VpnConnectionManager2 owner;
    public Mutex lockSpill;
    public Object result;
    public int label;

    public ProbeContinuation(VpnConnectionManager2 vpnConnectionManager2, ContinuationImpl continuation) {
        super(continuation);
        this.owner = vpnConnectionManager2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object run = this.owner.start(this);
        return run;
    }
}
