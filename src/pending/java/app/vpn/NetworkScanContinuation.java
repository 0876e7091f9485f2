package app.vpn;

import android.net.Network;

import app.model.ConnectRequest;
import app.model.NetworkProbeResult;

import java.util.Iterator;

public final class NetworkScanContinuation extends r5.c_2 {
    public final ServiceConfig owner;
    public ConnectRequest requestSpill;
    public s6.a_2 lockSpill;
    public ServiceConfig configSpill;
    public Network networkSpill0;
    public Network networkSpill1;
    public Iterator iteratorSpill;
    public NetworkProbeResult probeSpill;
    public int intSpill0;
    public int intSpill1;
    public int intSpill2;
    public Object result;
    public int label;

    public NetworkScanContinuation(ServiceConfig serviceConfig, r5.c_2 continuation) {
        super(continuation);
        this.owner = serviceConfig;
    }

    /**
     * Sets label's sign bit and re-enters resolveConfig. COROUTINE_SUSPENDED is passed back
     * unwrapped; any other result is wrapped in a new k5.k_2 first.
     */
    @Override
    public final Object r(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        ServiceConfig serviceConfig = this.owner;
        Object resolved = serviceConfig.resolveConfig(null, this);
        if (resolved == q5.a_2.COROUTINE_SUSPENDED) {
            return resolved;
        }
        return new k5.k_2(resolved);
    }
}
