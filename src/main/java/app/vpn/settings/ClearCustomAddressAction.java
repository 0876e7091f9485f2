/*
 * Resets the custom-address input to null and recomputes the custom flag from the stored DNS mode,
 * as a no-argument callback that returns Unit. Both variant values take the same steps, so the
 * flag ends true only when settings.dnsMode is DnsPolicyMode.Custom at the moment of the call.
 */
package app.vpn.settings;

import app.dns.filter.AppSettings;

import app.dns.filter.DnsPolicyMode;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClearCustomAddressAction implements Function0 {
    public final int variant;
    public final AppSettings settings;
    public final MutableState customInput;
    public final MutableState isCustom;

    public ClearCustomAddressAction(AppSettings appSettings, MutableState mutableState, MutableState mutableState2, int i) {
        this.variant = i;
        this.settings = appSettings;
        this.customInput = mutableState;
        this.isCustom = mutableState2;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.customInput.setValue(null);
                // dnsMode is read when the callback runs, not at construction, so a mode saved
                // after this object was built is the one seen.
                this.isCustom.setValue(Boolean.valueOf(this.settings.dnsMode == DnsPolicyMode.Custom));
                break;
            default:
                this.customInput.setValue(null);
                this.isCustom.setValue(Boolean.valueOf(this.settings.dnsMode == DnsPolicyMode.Custom));
                break;
        }
        return Unit.INSTANCE;
    }
}
