/*
 * Coroutine context element that carries a VpnEventHandler under the shared KEY.
 */
package app.vpn;

import kotlin.coroutines.AbstractCoroutineContextElement;

public final class TunnelContextElement extends AbstractCoroutineContextElement {

    /**
     * WireGuardTunnel doesn't override equals, so context lookups match only this exact key object
     * and not any other WireGuardTunnel instance, INSTANCE included.
     */
    public static final WireGuardTunnel KEY = new WireGuardTunnel();

    public final VpnEventHandler state;

    public TunnelContextElement(VpnEventHandler state) {
        super(KEY);
        this.state = state;
    }
}
