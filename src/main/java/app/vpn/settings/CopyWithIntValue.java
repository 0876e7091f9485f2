/*
 * A one-argument function that takes an AppSettings and returns a copy made through copy$default,
 * with the int given at construction passed as the eleventh field argument.
 */
package app.vpn.settings;

import kotlin.jvm.functions.Function1;


import app.dns.filter.AppSettings;
import kotlin.jvm.internal.Intrinsics;

public final class CopyWithIntValue implements Function1 {
    public final int value;

    public CopyWithIntValue(int i) {
        this.value = i;
    }

    @Override
    public final Object invoke(Object obj) {
        AppSettings appSettings = (AppSettings) obj;
        // A null settings object fails here, naming the parameter "it", before any copy is made.
        Intrinsics.checkNotNullParameter(appSettings, "it");
        // The final mask tells copy$default which of the passed arguments to use; editing one
        // argument without the mask can silently keep the old field value.
        return AppSettings.copy$default(appSettings, false, false, false, null, null, null, false, false, null, false, this.value, null, false, null, null, null, null, null, null, 1047551);
    }
}
