/*
 * Binder that only carries the VPN service object; a client holding this binder reaches the
 * service through service().
 */
package app.vpn;

import android.os.Binder;

import com.velnovel.sornvpn.vpn.SornVpnService;

public final class VpnBinder extends Binder {
    public final SornVpnService service;

    public VpnBinder(SornVpnService sornVpnService) {
        this.service = sornVpnService;
    }

    /** The service, as MainActivity reads it. */
    public final SornVpnService service() {
        return service;
    }
}
