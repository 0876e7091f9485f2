/*
 * Routes activity results back into the main activity, with the kind fixed at construction
 * choosing the branch. Kind 0 handles the VPN permission result. Kind 1 handles the return from an
 * external permission screen. Any other kind clears the same flag and asks for VPN consent again.
 */
package app.main;

import androidx.activity.result.ActivityResult;

import android.net.VpnService;

import app.dns.filter.ConnectionPhase;
import app.vpn.VpnRuntimeState;
import app.vpn.VpnStateHolder;

import com.velnovel.sornvpn.MainActivity;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class ActivityResultHandler {
    public final int kind;
    public final MainActivity this$0;

    public ActivityResultHandler(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.this$0 = mainActivity;
    }

    public final void onActivityResult(Object o) {
        MainActivity activity = this.this$0;
        switch (this.kind) {
            case 0:
                {
                    // The VPN is switched on only when all three checks pass: the result is OK,
                    // consent has been recorded, and VpnService.prepare returns null, meaning the
                    // system needs no further approval.
                    ActivityResult result = (ActivityResult) o;
                    int token = MainActivity.initToken;
                    // -1 is the "OK" result code.
                    activity.applyVpnState(result.getResultCode() == -1 && activity.appSettings().hasConsent()
                            && VpnService.prepare(activity) == null);
                    return;
                }
            case 1:
                {
                    int token = MainActivity.initToken;
                    // The external-permission flag is cleared before the shared state is checked,
                    // whichever way the check goes.
                    activity.externalPermissionUi = false;
                    // The flow restarts only while the shared VPN state is still in the
                    // waiting-for-permission phase; in any other phase, only disclosureShown is
                    // reset.
                    if (((VpnRuntimeState) ((MutableStateFlow) VpnStateHolder.state.scope).getValue()).connection.phase
                            == ConnectionPhase.WAITING_FOR_PERMISSION) {
                        activity.startVpnFlow();
                    } else {
                        activity.disclosureShown = false;
                    }
                    return;
                }
            default:
                {
                    activity.externalPermissionUi = false;
                    activity.requestVpnConsent();
                    return;
                }
        }
    }
}
