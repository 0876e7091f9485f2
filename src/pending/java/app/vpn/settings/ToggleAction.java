package app.vpn.settings;

import h0.z0_2;

import app.dns.filter.AndroidProtectionStatus;

/**
 * Mode 0 gates on lockdown and any other mode on isEnabled. Each either runs the callback or sets
 * dialogState to true.
 */
public final class ToggleAction implements z5.a_2 {

    public final int mode;

    public final AndroidProtectionStatus status;

    public final z5.a_2 callback;

    public final z0_2 dialogState;

    public ToggleAction(AndroidProtectionStatus androidProtectionStatus, z5.a_2 callback, z0_2 mutableState, int i) {
        this.mode = i;
        this.status = androidProtectionStatus;
        this.callback = callback;
        this.dialogState = mutableState;
    }

    @Override
    public final Object a() {
        switch (this.mode) {
            case 0:
                // Only an explicit FALSE runs the callback. Both TRUE and null open the dialog.
                if (!a6.l_2.a(this.status.lockdown, Boolean.FALSE)) {
                    Boolean b = Boolean.TRUE;
                    this.dialogState.setValue(b);
                } else {
                    this.callback.a();
                }
                return k5.o_2.a;
            default:
                if (this.status.isEnabled()) {
                    this.callback.a();
                } else {
                    Boolean b = Boolean.TRUE;
                    this.dialogState.setValue(b);
                }
                return k5.o_2.a;
        }
    }
}
