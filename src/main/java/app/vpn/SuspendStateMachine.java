/*
 * A continuation frame for a suspended TunnelController operation. Its fields hold the session,
 * plan, callbacks, counters and last resumed value between suspensions, and completion is the
 * caller's continuation.
 */
package app.vpn;

import app.dns.filter.VpnConnectionPlan;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

public final class SuspendStateMachine extends ContinuationImpl {
    public TunnelSession state;
    public VpnConnectionPlan config;
    public Function0 onDone;
    public Function2 block;
    public Ref.IntRef ref;
    public long pendingId;
    public Object lastResult;
    public int flags;
    public final TunnelController owner;

    public SuspendStateMachine(TunnelController owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.lastResult = result;
        // Setting the sign bit leaves the low 31 bits of flags unchanged.
        flags |= Integer.MIN_VALUE;
        // Frame of a suspend function the Kotlin TunnelController compiles itself; nothing constructs it.
        throw new IllegalStateException("SuspendStateMachine is not used");
    }
}
