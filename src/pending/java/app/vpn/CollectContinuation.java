package app.vpn;

import app.model.ConnectRequest;

import java.util.Iterator;

public final class CollectContinuation extends r5.c_2 {
    public final CompositeVpnEngine owner;
    public ConnectRequest requestSpill;
    public s6.a_2 lockSpill;
    public Throwable throwableSpill;
    public Iterator iteratorSpill;
    public VpnEngine engineSpill;
    public int intSpill0;
    public int intSpill1;
    public int intSpill2;
    public int intSpill3;
    public Object result;
    public int label;

    public CollectContinuation(CompositeVpnEngine compositeVpnEngine, r5.c_2 continuation) {
        super(continuation);
        this.owner = compositeVpnEngine;
    }

    /**
     * Re-enters onEvent after setting label's sign bit. COROUTINE_SUSPENDED passes through as is;
     * any other result comes back wrapped in a new k5.k_2.
     */
    @Override
    public final Object r(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object onEvent = this.owner.onEvent(null, this);
        if (onEvent == q5.a_2.COROUTINE_SUSPENDED) {
            return onEvent;
        }
        return new k5.k_2(onEvent);
    }
}
