package app.vpn.settings;

import app.dns.filter.AppSettings;

import app.dns.filter.DnsPolicyMode;

import h0.z0_2;

/**
 * Both variants behave the same: they clear the custom input and reset isCustom from the stored
 * mode.
 */
public final class ClearCustomAddressAction implements z5.a_2 {
    public final int variant;
    public final AppSettings settings;
    public final z0_2 customInput;
    public final z0_2 isCustom;

    public ClearCustomAddressAction(AppSettings appSettings, z0_2 mutableState, z0_2 mutableState2, int i) {
        this.variant = i;
        this.settings = appSettings;
        this.customInput = mutableState;
        this.isCustom = mutableState2;
    }

    @Override
    public final Object a() {
        switch (this.variant) {
            case 0:
                this.customInput.setValue(null);
                // isCustom is true only when settings.dnsMode is already Custom.
                this.isCustom.setValue(Boolean.valueOf(this.settings.dnsMode == DnsPolicyMode.Custom));
                break;
            default:
                this.customInput.setValue(null);
                this.isCustom.setValue(Boolean.valueOf(this.settings.dnsMode == DnsPolicyMode.Custom));
                break;
        }
        return k5.o_2.a;
    }
}
