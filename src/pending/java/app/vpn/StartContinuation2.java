package app.vpn;

import r5.c_2;

public final class StartContinuation2 extends c_2 {

    public final SessionHelper owner;

    public Object pendingResult;

    public int resumeState;

    public StartContinuation2(SessionHelper owner, c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object r(Object $result) {
        pendingResult = $result;
        resumeState |= Integer.MIN_VALUE;
        return this.owner.checkInternetReachable(null, this);
    }
}
