/*
 * Carries the suspended state of VpnConnectionManager.connect between resumptions. Each resume
 * stores the incoming result, sets the sign bit of resumeFlags and calls owner.connect again with
 * null and itself. The fields hold values connect keeps across suspension, such as the plan,
 * network, configuration and key bytes, mutex, deferred channel and native bridge.
 */
package app.vpn;

import android.net.Network;
import app.dns.filter.VerifiedDns;
import app.dns.filter.VpnConnectionPlan;
import com.velnovel.sornvpn.vpn.OpenVpnNativeBridge;
import java.io.Serializable;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.sync.Mutex;

public final class ConnectContinuation extends ContinuationImpl
{
    public int resumeFlags;
    public Object lastResult;
    public int attempt;
    public int maxAttempts;
    public Mutex scope;
    public Serializable pendingError;
    public VpnConnectionPlan settings;
    public Network network;
    public byte[] configBytes;
    public byte[] rawKey;
    public final VpnConnectionManager owner;
    public CompletableDeferred channel;
    public OpenVpnNativeBridge nativeBridge;
    public SecretBuffers profileStore;
    public VerifiedDns status;
    public Object connectCallback;
    public VpnController vpnService;

    public ConnectContinuation(final VpnConnectionManager owner, final ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object lastResult) {
        this.lastResult = lastResult;
        // The sign bit is OR-ed onto the existing flags, so any lower bits set earlier survive the
        // resume.
        this.resumeFlags |= Integer.MIN_VALUE;
        final Object handleState = this.owner.connect(null, this);
        return handleState;
    }
}
