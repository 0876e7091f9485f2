/*
 * Coroutine continuation frame for ServiceConfig.connect. Its public fields keep the bound
 * network, dialer, plan, flow state, native bridge, start flag and timings across suspension
 * points, and resuming it re-enters connect with the frame itself.
 */
package app.vpn;

import android.net.Network;

import com.velnovel.sornvpn.vpn.OpenVpnNativeBridge;

import app.dns.filter.VpnLocation;
import kotlinx.coroutines.CompletableDeferred;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConnectContinuation4 extends ContinuationImpl {

    public final ServiceConfig owner;

    public Object pendingResult;

    public int resumeState;

    public Network boundNetwork;

    public CompletableDeferred dialer;

    public SecretBuffers connectionPlan;

    public VpnLocation flowState;

    public OpenVpnNativeBridge nativeBridge;

    public boolean started;

    public long startTime;

    public long elapsedMillis;

    public ConnectContinuation4(ServiceConfig owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        pendingResult = result;
        // Sets the top bit of resumeState, then calls connect with a null first argument; whatever
        // connect returns, including a suspension marker, goes straight back to the resumer.
        resumeState |= Integer.MIN_VALUE;
        return owner.connect(null, this);
    }
}
