/*
 * Holds one process-wide VpnConnectionController, created at class initialization.
 */
package app.vpn;

public abstract class ServiceHolder {
    public static final VpnConnectionController holder = new VpnConnectionController();
}
