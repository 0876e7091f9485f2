/*
 * Holds the saved index, count and mutex of a suspended CompositeVpnEngine.stop call.
 * invokeSuspend stores the resumption value, sets the high label bit and calls stop again with
 * this object.
 */
package app.vpn;

import kotlinx.coroutines.sync.Mutex;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceStopContinuation extends ContinuationImpl {

    public int savedIndex;

    public int savedCount;

    public Mutex lock;

    public Object result;

    public int labelBits;

    public final CompositeVpnEngine owner;

    public ServiceStopContinuation(CompositeVpnEngine owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object result) {
        this.result = result;
        // Flags the continuation as resumed before re-entering the suspend function.
        labelBits |= 0x80000000;
        return owner.stop(this);
    }
}
