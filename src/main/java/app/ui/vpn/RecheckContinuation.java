/*
 * Suspension state for VpnViewModel.setAutoConnect; on resume it stores the result, sets the sign
 * bit of label, and re-enters setAutoConnect with false and itself.
 */
package app.ui.vpn;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RecheckContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final VpnViewModel owner;

    public RecheckContinuation(VpnViewModel $receiver, ContinuationImpl $completion) {
        super($completion);
        this.owner = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object p) {
        this.result = p;
        this.label |= Integer.MIN_VALUE;
        return this.owner.setAutoConnect(false, this);
    }
}
