/*
 * Composes the text of one location card: a name line built from the flag and the localized
 * country detail, then an optional second line when the location is unavailable. The selected
 * location is marked by comparing ids, so no extra state is read.
 */
package app.download.picker;

import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

import app.dns.filter.LocationAvailability;
import app.dns.filter.VpnLocation;
import app.sheet.x5;
import app.ui.vpn.ProtectionTextsKt;
import com.velnovel.sornvpn.R;
import theme.AppColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * Body of one location card in the location list (LocationItems kind 1): flag and name, a check
 * mark on the selected location, and a note when the location is unavailable.
 */
public final class LocationCardContent implements Function3 {
    public final VpnLocation location;
    public final String selectedId;

    public LocationCardContent(VpnLocation location, String selectedId) {
        this.location = location;
        this.selectedId = selectedId;
    }

    @Override
    public final Object invoke(Object scope, Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // With no argument changed and skipping allowed, the text drawn last time is kept.
        if ((((Integer) changedArg).intValue() & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        String name = LocationScreens.countryCodeToFlag(location.countryCode) + " " + ProtectionTextsKt.countryWithDetail(location, composer, 8);
        // A null selectedId matches no card, so nothing is marked when no location is selected.
        if (Intrinsics.areEqual(location.id, selectedId)) {
            name = "\u2713 " + name;
        }
        Typography typography = (Typography) composer.consume(TypographyKt.getLocalTypography());
        x5.b(name, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, typography.getTitleMedium(), composer, 0, 65534);
        // Only UNAVAILABLE adds the note; a BUSY location shows the name alone.
        if (location.availability == LocationAvailability.UNAVAILABLE) {
            // Each branch opens its own replace group so the note can appear or vanish cleanly;
            // the single endReplaceGroup below closes whichever was opened.
            composer.startReplaceGroup(-1207352114);
            x5.b(StringResources_androidKt.stringResource(R.string.ui_location_unavailable, composer, 0), null, AppColors.secondaryText, 0L, 0L, null, 0L, 0, false, 0, 0, typography.getBodySmall(), composer, 0, 65530);
        } else {
            composer.startReplaceGroup(-1207203360);
        }
        composer.endReplaceGroup();
        return Unit.INSTANCE;
    }
}
