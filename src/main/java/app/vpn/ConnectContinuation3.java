/*
 * Continuation for a suspending ServiceConfig.connect call; resuming it saves the incoming value,
 * sets label's sign bit and re-enters connect with a null argument and itself, returning whatever
 * connect returns, suspended marker included.
 */
package app.vpn;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConnectContinuation3 extends ContinuationImpl {
    public final ServiceConfig owner;
    public Object result;
    public int label;

    public ConnectContinuation3(ServiceConfig serviceConfig, ContinuationImpl continuation) {
        super(continuation);
        this.owner = serviceConfig;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object refresh = this.owner.connect(null, this);
        return refresh;
    }
}
