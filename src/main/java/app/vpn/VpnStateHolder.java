package app.vpn;

/**
 * One process-wide instance. Callers synchronize on it before applyUpdate.
 */
public abstract class VpnStateHolder {
    // Shared controller for the VPN runtime state.
    public static final TunnelController state = new TunnelController(0);
}
