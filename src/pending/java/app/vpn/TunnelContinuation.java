package app.vpn;

import r5.c_2;

public final class TunnelContinuation extends c_2 {

    public final TunnelController owner;

    public Object pendingResult;

    public int resumeState;

    public RetryWantedAction step;

    public TunnelContinuation(TunnelController controller, c_2 continuation) {
        super(continuation);
        this.owner = controller;
    }

    @Override
    public final Object r(Object $result) {
        pendingResult = $result;
        resumeState |= Integer.MIN_VALUE;
        return owner.awaitStabilityCheck(null, this);
    }
}
