/*
 * Compose body of a location card that stacks three texts with 4-unit spacers between them. A
 * label comes first, then the chosen location's country text, or a choose-a-location prompt when
 * none is known, and last a tap-to-change hint. The label and hint use the theme's label and body
 * styles and fixed colors.
 */
package app.ui.vpn2;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.SpacerKt;

import androidx.compose.ui.Modifier;

import app.dns.filter.ConnectionSnapshot;
import app.dns.filter.VpnLocation;

import theme.AppColors;

import app.ui.vpn.ProtectionTextsKt;

import com.velnovel.sornvpn.R;

import app.sheet.x5;

import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.res.StringResources_androidKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;


public final class SornCardContent implements Function3 {
	public final boolean cancelMode;
	/**
	 * Supplies the location only in cancelMode.
	 */
	public final ConnectionSnapshot location;
	/**
	 * Used when cancelMode is false. It may be null.
	 */
	public final VpnLocation fallbackLocation;

	public SornCardContent(boolean cancelMode, ConnectionSnapshot location, VpnLocation fallbackLocation) {
		this.cancelMode = cancelMode;
		this.location = location;
		this.fallbackLocation = fallbackLocation;
	}

	@Override
	public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
		String country;
		ColumnScope cardScope = (ColumnScope) scopeArg;
		Composer composer = (Composer) composerArg;
		int changed = (Integer) changedArg;
		Intrinsics.checkNotNullParameter(cardScope, "$this$SornCard");
		// When bits 1 and 4 of changed give 16 and the composer is skipping, the card content is
		// left as it was.
		if ((changed & 17) == 16 && composer.getSkipping()) {
			composer.skipToGroupEnd();
		} else {
			String label = StringResources_androidKt.stringResource(R.string.ui_location, composer, 0);
			// The typography local is looked up once here and consumed separately for each of the
			// three texts.
			CompositionLocal typographyLocal = TypographyKt.getLocalTypography();
			x5.b(label, null, AppColors.labelColor, 0L, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(typographyLocal)).getLabelMedium(), composer, 0, 65530);
			SpacerKt.Spacer(androidx.compose.foundation.layout.c_2.b(Modifier.Companion, 4), composer, 0);
			// In cancelMode the snapshot's location is shown. Otherwise fallbackLocation is shown,
			// and either may be null.
			VpnLocation vpnLocation = this.cancelMode ? this.location.location : this.fallbackLocation;
			if (vpnLocation == null) {
				// The null branch still opens and closes its own group, so both branches keep a
				// matching group structure.
				composer.startReplaceGroup(268369587);
				composer.endReplaceGroup();
				country = null;
			} else {
				composer.startReplaceGroup(-1515363570);
				// If countryWithDetail returns null, the check below treats it the same as a
				// missing location.
				country = ProtectionTextsKt.countryWithDetail(vpnLocation, composer, 8);
				composer.endReplaceGroup();
			}
			// Falls back to a prompt when no location is known
			if (country == null) {
				// Each branch opens its own group, and the shared endReplaceGroup below closes
				// whichever one was opened.
				composer.startReplaceGroup(-1515362715);
				country = StringResources_androidKt.stringResource(R.string.ui_choose_a_location, composer, 0);
			} else {
				composer.startReplaceGroup(-1515365505);
			}
			composer.endReplaceGroup();
			x5.b(country, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(typographyLocal)).getTitleLarge(), composer, 0, 65534);
			SpacerKt.Spacer(androidx.compose.foundation.layout.c_2.b(Modifier.Companion, 4), composer, 0);
			x5.b(StringResources_androidKt.stringResource(R.string.ui_tap_to_change, composer, 0), null, AppColors.hintColor, 0L, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(typographyLocal)).getBodyMedium(), composer, 0, 65530);
		}
		return Unit.INSTANCE;
	}
}
