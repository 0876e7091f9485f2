/*
 * Applies a fixed DnsPolicyMode other than Custom. It first sets isEnabled and isConnecting to
 * false, then calls SettingsScreensKt.applyDnsMode with the settings, snapshot, event sink and
 * currentState. The stored settings.customDns is passed along as the config, unchanged.
 */
package app.vpn.settings;

import app.dns.filter.AppSettings;

import app.dns.filter.ConnectionSnapshot;

import app.dns.filter.DnsPolicyMode;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SwitchToSornAction implements Function0 {
    public final AppSettings settings;
    public final MutableState isEnabled;
    public final MutableState isConnecting;
    public final ConnectionSnapshot helper;
    public final Function1 eventSink;
    public final MutableState currentState;

    public SwitchToSornAction(AppSettings appSettings, MutableState mutableState, MutableState mutableState2, ConnectionSnapshot connectionSnapshot, Function1 callback1, MutableState mutableState3) {
        this.settings = appSettings;
        this.isEnabled = mutableState;
        this.isConnecting = mutableState2;
        this.helper = connectionSnapshot;
        this.eventSink = callback1;
        this.currentState = mutableState3;
    }

    @Override
    public final Object invoke() {
        // Both flags are reset before the mode change is applied, so they already read false while
        // applyDnsMode runs.
        this.isEnabled.setValue(Boolean.FALSE);
        this.isConnecting.setValue(Boolean.FALSE);
        SettingsScreensKt.applyDnsMode(this.settings, this.helper, this.eventSink, this.currentState, DnsPolicyMode.Sorn, this.settings.customDns);
        return Unit.INSTANCE;
    }
}
