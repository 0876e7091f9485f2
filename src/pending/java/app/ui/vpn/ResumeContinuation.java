package app.ui.vpn;

import app.dns.filter.AppSettings;

/**
 * Holds tryAutoConnect's progress between suspensions in state, result and label.
 */
public final class ResumeContinuation extends r5.c_2 {
    public AppSettings state;
    public Object result;
    public int label;
    public final VpnViewModel owner;

    public ResumeContinuation(VpnViewModel $receiver, r5.c_2 $completion) {
        super($completion);
        this.owner = $receiver;
    }

    @Override
    public final Object r(Object p) {
        this.result = p;
        // Sets the sign bit of label before re-entering with this same object.
        this.label |= Integer.MIN_VALUE;
        return VpnViewModel.tryAutoConnect(this.owner, this);
    }
}
