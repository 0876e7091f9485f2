/*
 * Holds the saved locals of a suspended VpnConnectionManager2.connect call: the plan, lock,
 * network, WireGuard state, a saved argument, an index, a count and a flag. invokeSuspend records
 * the resumption value, sets the high flag bit in labelBits and calls connect again.
 */
package app.vpn;

import android.net.Network;

import app.dns.filter.VpnConnectionPlan;
import kotlinx.coroutines.sync.Mutex;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceStartContinuation extends ContinuationImpl {

    public VpnConnectionPlan plan;

    public Mutex lock;

    public Network network;

    public WireGuardConfig vpnState;

    public java.lang.Object savedArg;

    public int savedIndex;

    public int savedCount;

    public boolean savedFlag;

    public java.lang.Object result;

    public int labelBits;

    public final VpnConnectionManager2 owner;

    public ServiceStartContinuation(VpnConnectionManager2 owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object result) {
        this.result = result;
        // Flags the continuation as resumed before re-entering the suspend function.
        labelBits |= 0x80000000;
        // On resumption connect receives null as its first argument, together with this
        // continuation that carries the fields saved before suspending.
        return this.owner.connect(null, this);
    }
}
