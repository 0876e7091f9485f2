package app.vpn;

import app.dns.filter.VpnConnectionPlan;
import r5.c_2;

public final class ConnectWithSteps extends c_2 {

    public final TunnelController owner;

    public TunnelSession configStore;

    public z5.a_2 firstStep;

    public z5.a_2 secondStep;

    public VpnConnectionPlan stepResult;

    public z5.e_2 action;

    public Object pendingResult;

    public long timeoutMillis;

    public int attempt;

    public Object input;

    public int resumeState;

    public ConnectWithSteps(TunnelController controller, c_2 continuation) {
        super(continuation);
        this.owner = controller;
    }

    @Override
    public final Object r(Object $result) {
        input = $result;
        resumeState |= Integer.MIN_VALUE;
        Object awaitConnectionResultObj = this.owner.awaitConnectionResult(null, null, null, null, 0L, null, this);
        return awaitConnectionResultObj == q5.a_2.COROUTINE_SUSPENDED ? awaitConnectionResultObj : new k5.k_2(awaitConnectionResultObj);
    }
}
