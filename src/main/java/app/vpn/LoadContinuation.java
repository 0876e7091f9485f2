/*
 * Continuation for a suspending ServiceConfig.start call; resuming it stores the incoming value,
 * sets label's sign bit and re-enters start with itself, passing that result straight back.
 */
package app.vpn;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class LoadContinuation extends ContinuationImpl {
    public final ServiceConfig owner;
    public Mutex lockSpill;
    public String stringSpill;
    public int intSpill;
    public long longSpill;
    public Object result;
    public int label;

    public LoadContinuation(ServiceConfig serviceConfig, ContinuationImpl continuation) {
        super(continuation);
        this.owner = serviceConfig;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call as a resumption of this frame rather than a fresh start.
        this.label |= Integer.MIN_VALUE;
        ServiceConfig serviceConfig = this.owner;
        Object load = serviceConfig.start(this);
        return load;
    }
}
