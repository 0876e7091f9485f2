/*
 * Saves the plan, the candidate, the previous and candidate plans, the lock and the loop counters
 * of CompositeVpnEngine.connect across suspensions. Resuming stores the value, sets the top bit of
 * labelBits and re-enters connect with a null first argument and this frame.
 */
package app.vpn;

import app.dns.filter.VpnConnectionPlan;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class SelectPlanContinuation extends ContinuationImpl {
    public final CompositeVpnEngine owner;

    public Object result;
    public int labelBits;
    public VpnConnectionPlan plan;
    public Candidate candidate;
    public Mutex lock;
    public int attempt;
    public int step;
    public int count;
    public int index;
    public VpnConnectionPlan previousPlan;
    public VpnConnectionPlan candidatePlan;

    public SelectPlanContinuation(CompositeVpnEngine owner, ContinuationImpl paramContinuation) {
        super(paramContinuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object paramObject) {
        this.result = paramObject;
        this.labelBits |= 1 << 31;
        return owner.connect(null, this);
    }
}
