package app.vpn.settings;

import app.dns.filter.AppSettings;

import app.dns.filter.ConnectionSnapshot;

import app.dns.filter.CustomDnsConfig;

import app.dns.filter.DnsPolicyMode;

import h0.z0_2;

/**
 * Runs on save and reads the current text states at call time, not at construction.
 */
public final class SaveCustomAddressAction implements z5.a_2 {
    public final boolean allowSave;
    public final boolean isCustom;
    public final z0_2 customFlag;
    public final z0_2 addressText;
    public final z0_2 hostnameText;
    public final AppSettings settings;
    public final ConnectionSnapshot helper;
    public final z5.c_2 eventSink;
    public final z0_2 loadingState;

    public SaveCustomAddressAction(boolean z, boolean z2, z0_2 mutableState, z0_2 mutableState2, z0_2 mutableState3, AppSettings appSettings, ConnectionSnapshot connectionSnapshot, z5.c_2 callback1, z0_2 mutableState4) {
        this.allowSave = z;
        this.isCustom = z2;
        this.customFlag = mutableState;
        this.addressText = mutableState2;
        this.hostnameText = mutableState3;
        this.settings = appSettings;
        this.helper = connectionSnapshot;
        this.eventSink = callback1;
        this.loadingState = mutableState4;
    }

    @Override
    public final Object a() {
        // customFlag becomes true on every call, even when allowSave or isCustom is false and
        // nothing is saved.
        this.customFlag.setValue(Boolean.TRUE);
        if (this.allowSave && this.isCustom) {
            // Both texts go through P0 before use. An empty address is still passed on, and only
            // the hostname turns into null.
            String obj = i6.h_2.P0((String) this.addressText.getValue()).toString();
            String obj2 = i6.h_2.P0((String) this.hostnameText.getValue()).toString();
            // An empty hostname is stored as null
            if (obj2.length() <= 0) {
                obj2 = null;
            }
            // Saving always selects DnsPolicyMode.Custom with the new config and hands
            // loadingState on to updateDnsSettings.
            SettingsScreensKt.updateDnsSettings(this.settings, this.helper, this.eventSink, this.loadingState, DnsPolicyMode.Custom, new CustomDnsConfig(obj, obj2));
        }
        return k5.o_2.a;
    }
}
