/*
 * Suspension state for VpnViewModel.tryAutoConnect$app, keeping AppSettings in state across the
 * suspension and re-entering that method with itself on resume.
 */
package app.ui.vpn;

import app.dns.filter.AppSettings;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation extends ContinuationImpl {
    public AppSettings state;
    public Object result;
    public int label;
    public final VpnViewModel owner;

    public ResumeContinuation(VpnViewModel $receiver, ContinuationImpl $completion) {
        super($completion);
        this.owner = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object p) {
        this.result = p;
        this.label |= Integer.MIN_VALUE;
        return this.owner.tryAutoConnect$app(this);
    }
}
