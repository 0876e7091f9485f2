/*
 * Holds the locals of ServiceConfig.connect across suspension points: counters, deadline, start
 * time, lock, plan, location, config, network and secret buffers all stay here between
 * resumptions. Resuming stores the delivered value in result, marks labelBits and re-enters
 * connect with a null first argument and this same frame.
 */
package app.vpn;

import android.net.Network;
import app.dns.filter.VpnConnectionPlan;
import app.dns.filter.VpnLocation;
import kotlin.Pair;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.sync.Mutex;

public final class ConnectContinuation2 extends ContinuationImpl {
    public final ServiceConfig owner;
    public int step;

    public int attempt;
    public int count;
    public int index;
    public String label;
    public int retries;
    public int limit;

    public Pair coordinate;
    public boolean connected;
    public long deadline;
    public long startedAt;
    public Object result;
    public Object value;
    public int labelBits;
    public Mutex lock;
    public Ref.BooleanRef ref;

    public SecretBuffers secrets;
    public VpnConnectionPlan plan;
    public VpnLocation location;
    public WireGuardConfig config;
    public Network network;

    public ConnectContinuation2(ServiceConfig owner, ContinuationImpl paramContinuation) {
        super(paramContinuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object paramObject) {
        this.result = paramObject;
        // Setting the sign bit marks this frame as being resumed rather than passed to a fresh
        // call.
        this.labelBits |= 1 << 31;
        return owner.connect(null, this);
    }
}
