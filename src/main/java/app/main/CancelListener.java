/*
 * Handles dialog cancellation for the main activity, switching on the kind passed at construction.
 * Kind 2 turns the VPN state off through applyVpnState(false). Every other kind, including 0, 1, 3
 * and unknown values, only calls refreshVpnState.
 */
package app.main;

import android.content.DialogInterface;

import com.velnovel.sornvpn.MainActivity;

public final class CancelListener implements DialogInterface.OnCancelListener {
    public final int kind;
    public final MainActivity this$0;

    public CancelListener(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.this$0 = mainActivity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        MainActivity activity = this.this$0;
        // Kinds 0, 1, 3 and the default branch behave identically; kind 2 is the only branch that
        // changes the VPN state rather than re-reading it.
        switch (this.kind) {
            case 0:
                {
                    int token = MainActivity.initToken;
                    activity.refreshVpnState();
                    return;
                }
            case 1:
                {
                    int token = MainActivity.initToken;
                    activity.refreshVpnState();
                    return;
                }
            case 2:
                {
                    int token = MainActivity.initToken;
                    activity.applyVpnState(false);
                    return;
                }
            case 3:
                {
                    int token = MainActivity.initToken;
                    activity.refreshVpnState();
                    return;
                }
            default:
                {
                    int token = MainActivity.initToken;
                    activity.refreshVpnState();
                    return;
                }
        }
    }
}
