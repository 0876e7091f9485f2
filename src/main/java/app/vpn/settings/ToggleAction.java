/*
 * Runs one of two checks on an AndroidProtectionStatus, chosen by mode, then either calls the
 * callback or sets the dialog state to TRUE.
 */
package app.vpn.settings;

import androidx.compose.runtime.MutableState;

import app.dns.filter.AndroidProtectionStatus;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ToggleAction implements Function0 {

    public final int mode;

    public final AndroidProtectionStatus status;

    public final Function0 callback;

    public final MutableState dialogState;

    public ToggleAction(AndroidProtectionStatus androidProtectionStatus, Function0 callback, MutableState mutableState, int i) {
        this.mode = i;
        this.status = androidProtectionStatus;
        this.callback = callback;
        this.dialogState = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // In mode 0 the callback runs only when lockdown is FALSE; TRUE or null opens the
                // dialog.
                if (!Intrinsics.areEqual(this.status.lockdown, Boolean.FALSE)) {
                    Boolean b = Boolean.TRUE;
                    this.dialogState.setValue(b);
                } else {
                    this.callback.invoke();
                }
                return Unit.INSTANCE;
            default:
                // In any other mode an enabled status runs the callback; otherwise the dialog
                // opens.
                if (this.status.isEnabled()) {
                    this.callback.invoke();
                } else {
                    Boolean b = Boolean.TRUE;
                    this.dialogState.setValue(b);
                }
                return Unit.INSTANCE;
        }
    }
}
