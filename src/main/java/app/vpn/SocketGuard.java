/*
 * A function object whose mode picks one of three behaviours against the same service. Mode 0
 * passes a socket to the service's protect, mode 1 decides whether a plan qualifies, and any other
 * mode answers false. The argument is cast to the type the mode expects, so a mismatched argument
 * throws ClassCastException.
 */
package app.vpn;

import kotlin.jvm.functions.Function1;
import app.dns.filter.Protocol;
import app.dns.filter.VpnConnectionPlan;
import com.velnovel.sornvpn.vpn.SornVpnService;
import java.net.Socket;
import kotlin.jvm.internal.Intrinsics;

public final class SocketGuard implements Function1 {
    public final SornVpnService service;
    public final int mode;

    public SocketGuard(SornVpnService service, int mode) {
        this.mode = mode;
        this.service = service;
    }

    @Override
    public final Object invoke(Object p0) {
        SornVpnService service = this.service;
        switch (this.mode) {
            case 0: {
                Socket socket = (Socket) p0;
                Intrinsics.checkNotNullParameter(socket, "socket");
                return service.protect(socket);
            }
            case 1: {
                VpnConnectionPlan plan = (VpnConnectionPlan) p0;
                Intrinsics.checkNotNullParameter(plan, "plan");
                // A plan qualifies only when split tunnelling is on, multi-hop is off and the
                // service allows the plan; the checks short-circuit, so modeAllowed runs only for
                // split, single-hop plans.
                return plan.splitTunnelPolicy.enabled && !plan.multiHopEnabled && service.modeAllowed(plan);
            }
            default: {
                Protocol protocol = (Protocol) p0;
                Intrinsics.checkNotNullParameter(protocol, "it");
                Intrinsics.checkNotNullParameter(service, "context");
                return Boolean.FALSE;
            }
        }
    }
}
