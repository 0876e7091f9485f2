/*
 * Tracks the activity's binding to the VPN service. On connect it marks the activity bound, keeps
 * the service only when the binder is a VpnBinder, and asks that service to refresh its Android
 * setup. On disconnect it clears both fields and publishes a new Android protection status to the
 * shared VPN state.
 */
package app.main;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.dns.filter.AndroidProtectionStatus;
import app.vpn.VpnBinder;
import app.vpn.VpnStateHolder;

import com.velnovel.sornvpn.MainActivity;
import com.velnovel.sornvpn.vpn.SornVpnService;

public final class VpnServiceConnection implements ServiceConnection {
    public final MainActivity this$0;

    public VpnServiceConnection(MainActivity mainActivity) {
        this.this$0 = mainActivity;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        MainActivity mainActivity = this.this$0;
        // serviceBound becomes true even when the binder is not a VpnBinder; in that case
        // vpnService stays null and no refresh happens.
        mainActivity.serviceBound = true;
        SornVpnService sornVpnService = null;
        VpnBinder vpnBinder = binder instanceof VpnBinder ? (VpnBinder) binder : null;
        if (vpnBinder != null) {
            sornVpnService = vpnBinder.service;
        }
        mainActivity.vpnService = sornVpnService;
        if (sornVpnService != null) {
            sornVpnService.refreshAndroidSetup();
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        MainActivity mainActivity = this.this$0;
        mainActivity.serviceBound = false;
        mainActivity.vpnService = null;
        VpnStateHolder.state.updateAndroidStatus(new AndroidProtectionStatus(null, null, 15));
    }
}
