package app.vpn;

import p5.a_2;

public final class TunnelContextElement extends a_2 {

    public static final WireGuardTunnel KEY = new WireGuardTunnel();

    public final VpnEventHandler state;

    public TunnelContextElement(VpnEventHandler state) {
        super(KEY);
        this.state = state;
    }
}
