package app.download.picker;

import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;

import java.util.Set;

import app.dns.filter.VpnLocation;
import app.sheet.x5;
import app.ui.vpn.ProtectionTextsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * Body of one location card in the rotation list (LocationItems kind 2): a check box mark, the flag
 * and the name. The card itself takes the click (RotationLocationToggle).
 */
public final class RotatingLocationContent implements Function3 {
    public final Set selection;
    public final VpnLocation location;
    public final Function1 onToggle;
    public final boolean selected;

    public RotatingLocationContent(Set selection, VpnLocation location, Function1 onToggle, boolean selected) {
        this.selection = selection;
        this.location = location;
        this.onToggle = onToggle;
        this.selected = selected;
    }

    @Override
    public final Object invoke(Object scope, Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        if ((((Integer) changedArg).intValue() & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        // U+2611 is a ticked ballot box, U+2610 an empty one.
        String mark = selected ? "\u2611 " : "\u2610 ";
        String name = LocationScreens.countryCodeToFlag(location.countryCode) + " " + ProtectionTextsKt.countryWithDetail(location, composer, 8);
        x5.b(mark + name, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(TypographyKt.getLocalTypography())).getTitleMedium(), composer, 0, 65534);
        return Unit.INSTANCE;
    }
}
