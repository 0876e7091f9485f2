package app.vpn;

import com.velnovel.sornvpn.vpn.SornVpnService;

import a6.l_2;
import k5.h_2;
import k5.o_2;
import l5.t_2;
import z5.e_2;

public final class ReconnectAction implements e_2 {

    public final int mode;

    public final SornVpnService service;

    public final long timeoutMillis;

    public ReconnectAction(SornVpnService service, long timeoutMillis, int mode) {
        this.mode = mode;
        this.service = service;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public final Object h(Object obj, Object obj2) {
        int mode = this.mode;
        o_2 unit = o_2.a;
        long timeoutMillis = this.timeoutMillis;
        SornVpnService service = this.service;
        Integer attempt = (Integer) obj;
        Long delayMillis = (Long) obj2;
        switch (mode) {
            case 0: {
                TunnelController st = VpnStateHolder.state;
                TunnelSession2 tunnelSession2 = service.blockingGuard;
                if (tunnelSession2 == null) {
                    l_2.j("blockingGuard");
                    throw null;
                }
                st.setKillSwitch(timeoutMillis, tunnelSession2.isActive());
                t_2.G(new h_2("attempt", attempt), new h_2("delay_millis", delayMillis));
                service.restartTunnel();
                return unit;
            }
            default: {
                VpnStateHolder.state.setKillSwitch(timeoutMillis, service.isBlockingActive(true));
                service.restartTunnel();
                return unit;
            }
        }
    }
}
