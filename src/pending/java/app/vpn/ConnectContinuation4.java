package app.vpn;

import android.net.Network;

import com.velnovel.sornvpn.vpn.OpenVpnNativeBridge;

import app.dns.filter.VpnLocation;
import k6.n_2;
import r5.c_2;

public final class ConnectContinuation4 extends c_2 {

    public final ServiceConfig owner;

    public Object pendingResult;

    public int resumeState;

    public Network boundNetwork;

    public n_2 dialer;

    public SecretBuffers connectionPlan;

    public VpnLocation flowState;

    public OpenVpnNativeBridge nativeBridge;

    public boolean started;

    public long startTime;

    public long elapsedMillis;

    public ConnectContinuation4(ServiceConfig owner, c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object r(Object result) {
        pendingResult = result;
        resumeState |= Integer.MIN_VALUE;
        return owner.connect(null, null, null, false, this);
    }
}
