/*
 * Dispatches dialog button clicks for the main activity by the kind fixed at construction. Kinds
 * 0, 3 and 7 refresh the VPN state. Kinds 1, 5, 6 and any unknown kind open the VPN settings. Kind
 * 2 opens a follow-up dialog whose buttons reuse this class as kinds 4 and 5 and whose cancel goes
 * to CancelListener kind 3, so the two listener classes chain together. Kind 4 starts a coroutine
 * on the activity's lifecycle scope.
 */
package app.main;

import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.lifecycle.LifecycleOwnerKt;

import com.velnovel.sornvpn.MainActivity;
import com.velnovel.sornvpn.R;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;


public final class ConsentDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final MainActivity this$0;

    public ConsentDialogListener(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.this$0 = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int p1) {
        MainActivity activity = this.this$0;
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
                    activity.openVpnSettings();
                    return;
                }
            case 2:
                {
                    int token = MainActivity.initToken;
                    // In the follow-up dialog, the positive button (kind 4) launches the
                    // coroutine, the negative button (kind 5) opens VPN settings, and cancelling
                    // refreshes the state through CancelListener kind 3.
                    new AlertDialog.Builder(activity).setTitle(R.string.protection_standard_title)
                            .setMessage(R.string.protection_standard_body)
                            .setPositiveButton(R.string.protection_use_standard, new ConsentDialogListener(activity, 4))
                            .setNegativeButton(R.string.protection_keep_maximum, new ConsentDialogListener(activity, 5))
                            .setOnCancelListener(new CancelListener(activity, 3)).show();
                    return;
                }
            case 3:
                {
                    int token = MainActivity.initToken;
                    activity.refreshVpnState();
                    return;
                }
            case 4:
                {
                    int token = MainActivity.initToken;
                    // The job runs in the activity's lifecycle scope, so it is cancelled when that
                    // lifecycle is destroyed. The click handler returns at once without waiting
                    // for it.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MainActivityCoroutine(activity, 0));
                    return;
                }
            case 5:
                {
                    int token = MainActivity.initToken;
                    activity.openVpnSettings();
                    return;
                }
            case 6:
                {
                    int token = MainActivity.initToken;
                    activity.openVpnSettings();
                    return;
                }
            case 7:
                {
                    int token = MainActivity.initToken;
                    activity.refreshVpnState();
                    return;
                }
            default:
                {
                    int token = MainActivity.initToken;
                    activity.openVpnSettings();
                    return;
                }
        }
    }
}
