/*
 * Suspension state for VpnViewModel.connectToServer$app, keeping the settings, target location,
 * latest result and progress label in fields while that call is suspended.
 */
package app.ui.vpn;

import app.dns.filter.AppSettings;
import app.dns.filter.VpnLocation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ApplyContinuation extends ContinuationImpl {
    public AppSettings state;
    public Object result;
    public VpnLocation target;
    public int label;
    public final VpnViewModel owner;

    public ApplyContinuation(VpnViewModel $receiver, ContinuationImpl $completion) {
        super($completion);
        this.owner = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object p) {
        this.result = p;
        // Setting the sign bit of label marks this entry as a resumption; the call is made with
        // null arguments because the values it needs are carried in this object's fields.
        this.label |= Integer.MIN_VALUE;
        return this.owner.connectToServer$app(null, null, this);
    }
}
