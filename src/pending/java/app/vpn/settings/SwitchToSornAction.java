package app.vpn.settings;

import app.dns.filter.AppSettings;

import app.dns.filter.ConnectionSnapshot;

import app.dns.filter.DnsPolicyMode;

import h0.z0_2;

public final class SwitchToSornAction implements z5.a_2 {
    public final AppSettings settings;
    public final z0_2 isEnabled;
    public final z0_2 isConnecting;
    public final ConnectionSnapshot helper;
    public final z5.c_2 eventSink;
    public final z0_2 currentState;

    public SwitchToSornAction(AppSettings appSettings, z0_2 mutableState, z0_2 mutableState2, ConnectionSnapshot connectionSnapshot, z5.c_2 callback1, z0_2 mutableState3) {
        this.settings = appSettings;
        this.isEnabled = mutableState;
        this.isConnecting = mutableState2;
        this.helper = connectionSnapshot;
        this.eventSink = callback1;
        this.currentState = mutableState3;
    }

    @Override
    public final Object a() {
        // Both flags are cleared before updateDnsSettings runs.
        this.isEnabled.setValue(Boolean.FALSE);
        this.isConnecting.setValue(Boolean.FALSE);
        // The stored customDns is passed through unchanged, so the custom config goes along with
        // the switch to DnsPolicyMode.Sorn.
        SettingsScreensKt.updateDnsSettings(this.settings, this.helper, this.eventSink, this.currentState, DnsPolicyMode.Sorn, this.settings.customDns);
        return k5.o_2.a;
    }
}
