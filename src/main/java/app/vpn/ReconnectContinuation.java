/*
 * Suspension frame for a VpnConnectionManager reconnect step that keeps the transport, lock, plan
 * and retry counters between resumptions. On resume it records the value, sets the top bit of
 * labelBits and runs ResultBoxes.prepare with this frame.
 */
package app.vpn;

import app.dns.filter.VpnConnectionPlan;
import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class ReconnectContinuation extends ContinuationImpl {
    public final VpnConnectionManager manager;
    public int stepIndex;
    public int retries;
    public int labelBits;
    public TransportProtocol transport;
    public VpnConnectionManager connectionManager;
    public Mutex lock;
    public Object result;
    public VpnConnectionPlan plan;

    public ReconnectContinuation(VpnConnectionManager manager, ContinuationImpl paramContinuation) {
        super(paramContinuation);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object paramObject) {
        this.result = paramObject;
        this.labelBits |= 1 << 31;
        paramObject = ResultBoxes.prepare(manager, null, this);
        // The suspension marker is passed back unboxed so the caller keeps waiting; a finished
        // value goes through ResultBoxes.box instead.
        if (paramObject == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return paramObject;
        }
        return ResultBoxes.box(paramObject);
    }
}
