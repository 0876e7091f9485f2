/*
 * Acts as a one-argument function over one captured string, picked by kind. Kind 0 is a
 * VpnLocation predicate; the other kinds return a copy of an AppSettings made by copy$default,
 * with value passed in one argument position.
 */
package app.vpn;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ProfileFieldMapper implements Function1 {
    public final int kind;
    public final String value;

    public ProfileFieldMapper(int kind, String value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke(Object input) {
        switch (kind) {
            case 0:
                {
                    app.dns.filter.VpnLocation location = (app.dns.filter.VpnLocation) input;
                    Intrinsics.checkNotNullParameter(location, "it");
                    // Returns true for any other country and false on a match, so filtering with
                    // it removes that country.
                    return !Intrinsics.areEqual(location.countryCode, value);
                }
            case 1:
                // Kinds 1 and 2 make the same copy, passing value as the sixth argument. Unlike
                // the default kind, they do not null-check the input.
                return app.dns.filter.AppSettings.copy$default((app.dns.filter.AppSettings) input, false, false, false, null, null, value, false, false, null, false, 0, null, false, null, null, null, null, null, null, 1048543);
            case 2:
                return app.dns.filter.AppSettings.copy$default((app.dns.filter.AppSettings) input, false, false, false, null, null, value, false, false, null, false, 0, null, false, null, null, null, null, null, null, 1048543);
            default:
                {
                    app.dns.filter.AppSettings settings = (app.dns.filter.AppSettings) input;
                    Intrinsics.checkNotNullParameter(settings, "it");
                    // Passes value as the fifth argument instead of the sixth.
                    return app.dns.filter.AppSettings.copy$default(settings, false, false, false, null, value, null, false, false, null, false, 0, null, false, null, null, null, null, null, null, 1048559);
                }
        }
    }
}
