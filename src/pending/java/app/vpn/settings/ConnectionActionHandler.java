package app.vpn.settings;

import app.dns.filter.AppSettings;

import app.vpn.MappingLambda;

import app.vpn.ProfileStateMapper;

import h0.z0_2;

/**
 * variant picks the action. The three-argument constructor always uses 0, and 3 and any higher
 * value behave the same.
 */
public final class ConnectionActionHandler implements z5.a_2 {
    public final int variant;
    public final z5.c_2 eventSink;
    public final AppSettings settings;
    public final z0_2 pendingDialog;

    public ConnectionActionHandler(z0_2 mutableState, AppSettings appSettings, z5.c_2 callback1) {
        this.variant = 0;
        this.eventSink = callback1;
        this.settings = appSettings;
        this.pendingDialog = mutableState;
    }

    public ConnectionActionHandler(AppSettings appSettings, z5.c_2 callback1, z0_2 mutableState, int i) {
        this.variant = i;
        this.settings = appSettings;
        this.eventSink = callback1;
        this.pendingDialog = mutableState;
    }

    @Override
    public final Object a() {
        switch (this.variant) {
            case 0:
                // The event is sent before pendingDialog is cleared to null.
                this.eventSink.k(new MappingLambda(10, this.settings));
                this.pendingDialog.setValue(null);
                return k5.o_2.a;
            case 1:
                // With split tunneling on, variants 1 and 2 only call setChecked on pendingDialog
                // and send no event. Otherwise they send ProfileStateMapper 27 or 24.
                if (this.settings.splitTunneling) {
                    SettingsScreensKt.setChecked(this.pendingDialog, true);
                    return k5.o_2.a;
                }
                this.eventSink.k(new ProfileStateMapper(27));
                return k5.o_2.a;
            case 2:
                if (this.settings.splitTunneling) {
                    SettingsScreensKt.setChecked(this.pendingDialog, true);
                    return k5.o_2.a;
                }
                this.eventSink.k(new ProfileStateMapper(24));
                return k5.o_2.a;
            case 3:
                // Until standardProtectionAcknowledged is set, pendingDialog becomes true instead
                // of sending ProfileStateMapper 25.
                if (this.settings.standardProtectionAcknowledged) {
                    this.eventSink.k(new ProfileStateMapper(25));
                } else {
                    this.pendingDialog.setValue(Boolean.TRUE);
                }
                return k5.o_2.a;
            default:
                if (this.settings.standardProtectionAcknowledged) {
                    this.eventSink.k(new ProfileStateMapper(25));
                } else {
                    this.pendingDialog.setValue(Boolean.TRUE);
                }
                return k5.o_2.a;
        }
    }
}
