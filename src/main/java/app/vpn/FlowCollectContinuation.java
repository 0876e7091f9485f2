/*
 * Holds the state of a suspended ServiceConfig.stop call: the mutex, the value it is resumed with
 * and its label bits. invokeSuspend stores the result, sets the high flag bit and calls stop again
 * with this same object.
 */
package app.vpn;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class FlowCollectContinuation extends ContinuationImpl {

    public Mutex mutex;

    public Object result;

    public int labelBits;

    public final ServiceConfig owner;

    public FlowCollectContinuation(ServiceConfig owner, ContinuationImpl completion) {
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
