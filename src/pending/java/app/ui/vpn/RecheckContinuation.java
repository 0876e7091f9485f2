package app.ui.vpn;

/**
 * Holds saveAutoConnect's progress between suspensions in result and label.
 */
public final class RecheckContinuation extends r5.c_2 {
    public Object result;
    public int label;
    public final VpnViewModel owner;

    public RecheckContinuation(VpnViewModel $receiver, r5.c_2 $completion) {
        super($completion);
        this.owner = $receiver;
    }

    @Override
    public final Object r(Object p) {
        this.result = p;
        this.label |= Integer.MIN_VALUE;
        // Re-entry always passes false, whatever the first call passed.
        return this.owner.saveAutoConnect(false, this);
    }
}
