/*
 * Continuation frame with slots for a TunnelController operation that runs two Function0 steps and
 * a Function2 action, with a timeout and an attempt counter. Resuming it records the value and
 * sets the top bit of resumeState, then always fails with IllegalStateException.
 */
package app.vpn;

import app.dns.filter.VpnConnectionPlan;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Result;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ConnectWithSteps extends ContinuationImpl {

    public final TunnelController owner;

    public TunnelSession configStore;

    public Function0 firstStep;

    public Function0 secondStep;

    public VpnConnectionPlan stepResult;

    public Function2 action;

    public Object pendingResult;

    public long timeoutMillis;

    public int attempt;

    public Object input;

    public int resumeState;

    public ConnectWithSteps(TunnelController controller, ContinuationImpl continuation) {
        super(continuation);
        this.owner = controller;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        input = $result;
        resumeState |= Integer.MIN_VALUE;
        // Frame of a suspend function the Kotlin TunnelController compiles itself; nothing constructs it.
        throw new IllegalStateException("ConnectWithSteps is not used");
    }
}
