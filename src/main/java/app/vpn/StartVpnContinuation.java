/*
 * Fields for the service's VPN start sequence: location, primary and fallback plans, repositories,
 * runtime state, timing and retry counters. Resuming records the value and sets the top bit of
 * labelBits, then always throws IllegalStateException, so no frame of this type carries the
 * sequence forward.
 */
package app.vpn;

import app.account.sync.RepositoryGraph;
import app.dns.filter.VpnConnectionPlan;
import app.dns.filter.VpnLocation;
import com.velnovel.sornvpn.vpn.SornVpnService;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StartVpnContinuation extends ContinuationImpl {
    public int retries;
    public long startMillis;
    public final SornVpnService service;
    public String reason;
    public Object result;
    public int labelBits;
    public VpnLocation location;
    public VpnConnectionPlan plan;
    public VpnConnectionPlan fallbackPlan;
    public RepositoryGraph repositories;
    public boolean requiresSetup;
    public boolean recheck;
    public VpnRuntimeState runtimeState;
    public int attemptIndex;
    public long timeoutMillis;
    public int step;

    public StartVpnContinuation(SornVpnService service, ContinuationImpl paramContinuation) {
        super(paramContinuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object paramObject) {
        this.result = paramObject;
        this.labelBits |= 1 << 31;
        // Frame of a suspend function the Kotlin SornVpnService compiles itself; nothing constructs it.
        throw new IllegalStateException("StartVpnContinuation is not used");
    }
}
