/*
 * Resumable frame for a suspending call on a CompositeVpnEngine: each resumption stores the
 * incoming value, flags label and re-enters the call through ResultBoxes.prepare with this object
 * as its continuation.
 */
package app.vpn;

import app.dns.filter.VpnConnectionPlan;

import java.util.Iterator;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.Result;
import kotlinx.coroutines.sync.Mutex;

public final class CollectContinuation extends ContinuationImpl {
    /**
     * Fixed at construction; every resumption is routed back to this engine.
     */
    public final CompositeVpnEngine owner;
    public VpnConnectionPlan requestSpill;
    public Mutex lockSpill;
    public Throwable throwableSpill;
    public Iterator iteratorSpill;
    public TunnelSession engineSpill;
    public int intSpill0;
    public int intSpill1;
    public int intSpill2;
    public int intSpill3;
    public Object result;
    /**
     * Read by the re-entered call as its state; invokeSuspend ORs in the sign bit first, so it is
     * negative at the moment of re-entry.
     */
    public int label;

    public CollectContinuation(CompositeVpnEngine compositeVpnEngine, ContinuationImpl continuation) {
        super(continuation);
        this.owner = compositeVpnEngine;
    }

    /**
     * Re-enters onEvent after setting label's sign bit. COROUTINE_SUSPENDED passes through as is;
     * any other result comes back wrapped in a new Result.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        // Kept here because prepare receives null in place of the value, so the resumed call has
        // to read it from this object.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object onEvent = ResultBoxes.prepare(this.owner, null, this);
        if (onEvent == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return onEvent;
        }
        return ResultBoxes.box(onEvent);
    }
}
