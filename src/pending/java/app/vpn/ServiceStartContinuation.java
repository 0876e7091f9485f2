package app.vpn;

import android.net.Network;

import app.dns.filter.VpnConnectionPlan;
import s6.a_2;

/**
 * Holds the locals of VpnConnectionManager2.start across suspension, so the call can continue from
 * them.
 */
public final class ServiceStartContinuation extends r5.c_2 {

    public VpnConnectionPlan plan;

    public a_2 lock;

    public Network network;

    public WireguardPeer vpnState;

    public java.lang.Object savedArg;

    public int savedIndex;

    public int savedCount;

    public boolean savedFlag;

    public java.lang.Object result;

    public int labelBits;

    public final VpnConnectionManager2 owner;

    public ServiceStartContinuation(VpnConnectionManager2 owner, r5.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final java.lang.Object r(java.lang.Object result) {
        this.result = result;
        // Flags the continuation as resumed before re-entering the suspend function.
        labelBits |= 0x80000000;
        return this.owner.start(null, this);
    }
}
