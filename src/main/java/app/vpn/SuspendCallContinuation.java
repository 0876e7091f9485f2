/*
 * Holds the state of a suspending call into VpnConnectionManager2 between suspensions. The saved
 * fields keep values across suspension points, and label tracks where to resume. On resume,
 * invokeSuspend stores the result, flags label and re-enters ResultBoxes.prepare with this object.
 */
package app.vpn;

import app.dns.filter.VpnConnectionPlan;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.Result;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.sync.Mutex;

public final class SuspendCallContinuation extends ContinuationImpl {
    public VpnConnectionPlan savedPlan;
    public Mutex savedMutex;
    public Ref.ObjectRef savedRef;
    public VpnConnectionManager2 savedManager;
    public int savedInt0;
    public int savedInt1;
    public int savedInt2;
    public Object result;
    public int label;
    public final VpnConnectionManager2 manager;

    public SuspendCallContinuation(VpnConnectionManager2 vpnConnectionManager2, ContinuationImpl continuation) {
        super(continuation);
        this.manager = vpnConnectionManager2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit, leaving the resume point in the lower bits of label.
        this.label |= Integer.MIN_VALUE;
        Object onEvent = ResultBoxes.prepare(this.manager, null, this);
        // A suspended marker is passed through unchanged; any other result is wrapped in Result.
        return onEvent == CoroutineSingletons.COROUTINE_SUSPENDED ? onEvent : ResultBoxes.box(onEvent);
    }
}
