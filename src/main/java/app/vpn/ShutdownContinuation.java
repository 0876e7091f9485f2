/*
 * Continuation for a suspending VpnConnectionManager2.shutdown call; resuming it stores the
 * incoming value, sets label's sign bit and re-enters shutdown with itself.
 */
package app.vpn;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class ShutdownContinuation extends ContinuationImpl {
    public final VpnConnectionManager2 owner;
    public Mutex lockSpill;
    public int intSpill;
    public long longSpill;
    public Object result;
    public int label;

    public ShutdownContinuation(VpnConnectionManager2 vpnConnectionManager2, ContinuationImpl continuation) {
        super(continuation);
        this.owner = vpnConnectionManager2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Whatever shutdown returns, the suspended marker included, goes back to the resumer
        // unchanged.
        Object generateRandomMacAddress = this.owner.shutdown(this);
        return generateRandomMacAddress;
    }
}
