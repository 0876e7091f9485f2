/*
 * Suspended state for VpnConnectionManager.start. Each resume stores the result, sets the sign bit
 * of resumeFlags and re-enters owner.start with itself, keeping attempt and scope between
 * resumptions.
 */
package app.vpn;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class SuspendContinuation extends ContinuationImpl
{
    public int resumeFlags;
    public Object lastResult;
    public int attempt;
    public Mutex scope;
    public final VpnConnectionManager owner;

    public SuspendContinuation(final VpnConnectionManager owner, final ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object lastResult) {
        this.lastResult = lastResult;
        this.resumeFlags |= Integer.MIN_VALUE;
        final Object run = this.owner.start(this);
        return run;
    }
}
