/*
 * Continuation for a suspending ServiceConfig call that it re-enters through ResultBoxes.prepare,
 * passing itself and null as the other argument. Its public fields hold a connection plan, a
 * mutex, a config, two networks, an iterator, a probe object and three ints; invokeSuspend itself
 * never reads them.
 */
package app.vpn;

import android.net.Network;

import app.dns.filter.VpnConnectionPlan;

import java.util.Iterator;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.Result;
import kotlinx.coroutines.sync.Mutex;

public final class NetworkScanContinuation extends ContinuationImpl {
    public final ServiceConfig owner;
    public VpnConnectionPlan requestSpill;
    public Mutex lockSpill;
    public ServiceConfig configSpill;
    public Network networkSpill0;
    public Network networkSpill1;
    public Iterator iteratorSpill;
    public Object probeSpill;
    public int intSpill0;
    public int intSpill1;
    public int intSpill2;
    public Object result;
    public int label;

    public NetworkScanContinuation(ServiceConfig serviceConfig, ContinuationImpl continuation) {
        super(continuation);
        this.owner = serviceConfig;
    }

    /**
     * Sets label's sign bit and re-enters resolveConfig. COROUTINE_SUSPENDED is passed back
     * unwrapped; any other result is wrapped in a new Result first.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        // Stored here because prepare is given null in place of a value, so the resumed call reads
        // it from this object.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        ServiceConfig serviceConfig = this.owner;
        Object resolved = ResultBoxes.prepare(serviceConfig, null, this);
        if (resolved == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return resolved;
        }
        return ResultBoxes.box(resolved);
    }
}
