/*
 * Handles a save action for a custom DNS address. It always sets customFlag to true first. Then,
 * only when allowSave and isCustom were both true at construction, it trims the address and
 * hostname texts and passes DnsPolicyMode.Custom with a new CustomDnsConfig to
 * SettingsScreensKt.applyDnsMode, together with the settings, snapshot, event sink and loading
 * state.
 */
package app.vpn.settings;

import app.dns.filter.AppSettings;

import app.dns.filter.ConnectionSnapshot;

import app.dns.filter.CustomDnsConfig;

import app.dns.filter.DnsPolicyMode;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class SaveCustomAddressAction implements Function0 {
    public final boolean allowSave;
    public final boolean isCustom;
    public final MutableState customFlag;
    public final MutableState addressText;
    public final MutableState hostnameText;
    public final AppSettings settings;
    public final ConnectionSnapshot helper;
    public final Function1 eventSink;
    public final MutableState loadingState;

    public SaveCustomAddressAction(boolean z, boolean z2, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, AppSettings appSettings, ConnectionSnapshot connectionSnapshot, Function1 callback1, MutableState mutableState4) {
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
    public final Object invoke() {
        // Set before the guard, so a blocked save still records that a save was tried.
        this.customFlag.setValue(Boolean.TRUE);
        if (this.allowSave && this.isCustom) {
            // Both texts are trimmed, but only the hostname is turned into null. For example, an
            // address of "  " is passed as "", while a hostname of "  " becomes null.
            String obj = StringsKt.trim((String) this.addressText.getValue()).toString();
            String obj2 = StringsKt.trim((String) this.hostnameText.getValue()).toString();
            // An empty hostname is stored as null
            if (obj2.length() <= 0) {
                obj2 = null;
            }
            SettingsScreensKt.applyDnsMode(this.settings, this.helper, this.eventSink, this.loadingState, DnsPolicyMode.Custom, new CustomDnsConfig(obj, obj2));
        }
        return Unit.INSTANCE;
    }
}
