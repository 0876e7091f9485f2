/*
 * Restart body that calls InfoRow again with the stored title, summary and enabled flag, passing
 * the constructor's fifth argument as InfoRow's last parameter.
 */
package app.vpn.settings;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;


import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class StringPreferenceContent implements Function2 {
    public final String title;
    public final String summary;
    public final boolean enabled;
    public final int resId;

    /**
     * resId takes the fifth argument, i2; the fourth is not stored.
     */
    public StringPreferenceContent(String str, String str2, boolean z, int i, int i2) {
        this.title = str;
        this.summary = str2;
        this.enabled = z;
        this.resId = i2;
    }

    @Override
    public final Object invoke(Object ox, Object oy) {
        int iUpdateChangedFlags;
        Composer composer = (Composer) ox;
        ((Number) oy).intValue();
        // The flags come from the constant 1, not from the incoming int, which is only unboxed.
        iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        SettingsScreensKt.InfoRow(title, summary, enabled, composer, iUpdateChangedFlags, resId);
        return Unit.INSTANCE;
    }
}
