/*
 * Keeps the network, retry and attempt counters of VpnConnectionManager2.protectSocket while it is
 * suspended. Each resumption records the delivered value, sets the top bit of labelBits and calls
 * protectSocket again with 0, null and this frame.
 */
package app.vpn;

import android.net.Network;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NetworkBindContinuation extends ContinuationImpl {
    public final VpnConnectionManager2 owner;
    public Object result;
    public int labelBits;
    public Network network;
    public int retries;
    public int attempt;
    public int step;

    public NetworkBindContinuation(VpnConnectionManager2 owner, ContinuationImpl paramContinuation) {
        super(paramContinuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object paramObject) {
        this.result = paramObject;
        this.labelBits |= 1 << 31;
        return owner.protectSocket(0, null, this);
    }
}
