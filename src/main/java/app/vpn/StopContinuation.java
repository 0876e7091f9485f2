/*
 * Suspension frame for ServiceConfig.stop that keeps a mutex reference across suspensions.
 * Resuming stores the value, sets the top bit of labelBits and calls stop with this frame.
 */
package app.vpn;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class StopContinuation extends ContinuationImpl {
    public final ServiceConfig owner;
    public Mutex mutex;
    public Object result;
    public int labelBits;

    public StopContinuation(ServiceConfig owner, ContinuationImpl paramContinuation) {
        super(paramContinuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object paramObject) {
        this.result = paramObject;
        this.labelBits |= 1 << 31;
        return owner.stop(this);
    }
}
