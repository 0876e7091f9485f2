/*
 * Suspension frame for VpnConnectionManager.stop. Each resumption stores the delivered value, sets
 * the top bit of labelBits and calls stop again with this frame, and resultFlag keeps a boolean
 * between steps.
 */
package app.vpn;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StopConnectionContinuation extends ContinuationImpl {
    public Object result;
    public final VpnConnectionManager manager;
    public int labelBits;
    public boolean resultFlag;

    public StopConnectionContinuation(VpnConnectionManager manager, ContinuationImpl paramContinuation) {
        super(paramContinuation);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object paramObject) {
        this.result = paramObject;
        this.labelBits |= 1 << 31;
        return manager.stop(this);
    }
}
