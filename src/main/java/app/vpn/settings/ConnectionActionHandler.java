/*
 * Handles one of several connection-setting actions, chosen by variant, either by sending an event
 * object to eventSink or by writing to pendingDialog. Variant 0 emits a ProfileStateMapper built
 * from the settings and then clears the dialog. Variants 1 and 2 check split tunneling first, and
 * variant 3 and above check whether standard protection was acknowledged. Only the three-argument
 * constructor fixes variant at 0, and the four-argument one takes it from the caller.
 */
package app.vpn.settings;

import app.dns.filter.AppSettings;

import app.vpn.MappingLambda;

import app.vpn.ProfileStateMapper;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ConnectionActionHandler implements Function0 {
    public final int variant;
    public final Function1 eventSink;
    public final AppSettings settings;
    public final MutableState pendingDialog;

    public ConnectionActionHandler(MutableState mutableState, AppSettings appSettings, Function1 callback1) {
        this.variant = 0;
        this.eventSink = callback1;
        this.settings = appSettings;
        this.pendingDialog = mutableState;
    }

    public ConnectionActionHandler(AppSettings appSettings, Function1 callback1, MutableState mutableState, int i) {
        this.variant = i;
        this.settings = appSettings;
        this.eventSink = callback1;
        this.pendingDialog = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.eventSink.invoke(new ProfileStateMapper(10, this.settings));
                this.pendingDialog.setValue(null);
                return Unit.INSTANCE;
            case 1:
                // With split tunneling on, the state goes to setChecked with true and no event is
                // sent. Only when it is off does a MappingLambda go out, 27 here and 24 in variant
                // 2.
                if (this.settings.splitTunneling) {
                    SettingsScreensKt.setChecked(this.pendingDialog, true);
                    return Unit.INSTANCE;
                }
                this.eventSink.invoke(new MappingLambda(27));
                return Unit.INSTANCE;
            case 2:
                if (this.settings.splitTunneling) {
                    SettingsScreensKt.setChecked(this.pendingDialog, true);
                    return Unit.INSTANCE;
                }
                this.eventSink.invoke(new MappingLambda(24));
                return Unit.INSTANCE;
            case 3:
                // Until standard protection is acknowledged, pendingDialog is set to TRUE in place
                // of emitting the code-25 MappingLambda, so the event is sent only once the flag
                // is already set.
                if (this.settings.standardProtectionAcknowledged) {
                    this.eventSink.invoke(new MappingLambda(25));
                } else {
                    this.pendingDialog.setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            // Any variant above 3 takes the same steps as 3.
            default:
                if (this.settings.standardProtectionAcknowledged) {
                    this.eventSink.invoke(new MappingLambda(25));
                } else {
                    this.pendingDialog.setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
        }
    }
}
