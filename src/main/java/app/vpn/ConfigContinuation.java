/*
 * Continuation for a suspending SessionHelper.probeHost call; resuming it stores the incoming
 * value, sets label's sign bit and calls probeHost again with null arguments and itself, returning
 * that result as is.
 */
package app.vpn;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConfigContinuation extends ContinuationImpl {
    public final SessionHelper owner;
    public Object result;
    public int label;

    public ConfigContinuation(SessionHelper sessionHelper, ContinuationImpl continuation) {
        super(continuation);
        this.owner = sessionHelper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object probeHost = this.owner.probeHost(null, null, null, this);
        return probeHost;
    }
}
